package com.weather.helios.web

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps WebAdSession instances per slot across view recycling, so a web ad keeps its WebView while it is re-bound.
 *
 * Lifecycle:
 * - [obtain] returns the live session for a slot when its key still matches this binding, so a re-bind reuses the
 *   already-loaded WebView. On a key mismatch, it removes and destroys the old session before building a fresh one.
 * - [remove] drops a session when its view no longer owns the slot.
 * - [onRefreshAd] routes the shared refresh trigger only to the sessions whose deferred render takes it.
 * - Page changes, premium upgrades, app backgrounding and memory pressure are observed here and dispatched to the sessions.
 */
object WebAdSessionStore {

    // Access-ordered, so [trim] evicts the least recently used sessions first.
    private val sessions: LinkedHashMap<String, WebAdSession> =
        LinkedHashMap(INITIAL_CAPACITY, LOAD_FACTOR, /* accessOrder = */ true)

    /** The slot names that were pre-loaded in the background. Cleared on a premium upgrade. */
    private val preloadedSlots: MutableSet<String> = mutableSetOf()

    /** The current page's key, used to tell a real page change from a re-show of the same page. */
    private var currentPageKey: String? = null

    private var pageObserver: Job? = null

    private var refreshObserver: Job? = null

    private var premiumObserver: Job? = null

    private var backgroundObserver: Job? = null

    private var memoryCallbacks: ComponentCallbacks2? = null

    /**
     * This is the live map, not a copy. Its reads also reorder it for [trim].
     */
    val sessionsBySlot: Map<String, WebAdSession>
        get() = sessions

    /**
     * Even the read below counts as an access in this access-ordered map, so a reused slot moves
     * to the most-recently-used end and [trim] evicts it last.
     */
    fun obtain(slotName: String, key: String, create: () -> WebAdSession): WebAdSession {
        val existing = sessions[slotName]
        if (existing != null && existing.key == key) {
            // Same slot and key: reuse the live session; a waiting preload now counts as used.
            if (existing.preload == WebPreload.Waiting) existing.preload = WebPreload.Used
            return existing
        }
        // Read before the old session is destroyed. A preload that never reached a view counts as
        // unused.
        val wasPreloaded = existing != null && existing.preloaded &&
            !existing.wasAttached
        if (existing != null) {
            // The old session leaves the map before [create] runs, so it is never counted against
            // [MAX_SESSIONS] next to its replacement.
            sessions.remove(slotName)?.destroy()
        }
        // Fresh build: mark whether an earlier preload went unused.
        val fresh = create().apply {
            replacedPrevious = existing != null
            preload = newPagePreload(
                slot.preloadPlanned,
                wasPreloaded,
                preloadedSlots.contains(slotName)
            )
        }
        sessions[slotName] = fresh
        // The fresh session is not attached yet, so without the exception it could be evicted at
        // once when every other session is on screen.
        trim(except = fresh)
        return fresh
    }

    /**
     * Start observing page events and notify every session's refresh of a real page change. Idempotent.
     */
    fun observePages(events: Flow<HeliosEvent>) {
        // Only the first flow is ever observed, and later calls with another flow are ignored. The
        // job is never cancelled.
        if (pageObserver != null) return
        pageObserver = events.onEach { event ->
            if (event is HeliosEvent.OnNewPage) {
                // A re-show of the same page leaves the sessions untouched.
                if (isPageChange(event, currentPageKey)) {
                    currentPageKey = event.pageKey
                    sessions.values.forEach { it.refresh.onPageChanged(it.isAttached) }
                }
            }
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    fun observeRefreshAd(events: Flow<HeliosEvent>) {
        if (refreshObserver != null) return
        refreshObserver = events.onEach { event ->
            if (event is HeliosEvent.RefreshAd) {
                // Slot-targeted when the event names a slot, otherwise the page-wide refresh.
                onRefreshAd(event.adModel?.slotName, event.force, event.eventName)
                // Re-bid every live slot early for the event names that call for it.
                if (rebidsEarlyOn(event.eventName)) {
                    // A failing rebid does not cancel its siblings. This event's handling waits
                    // for all rebids before the next event is taken, and the snapshot guards
                    // against the map changing while rebids suspend.
                    supervisorScope {
                        sessions.values.toList().forEach { session ->
                            launch { session.rebidEarly() }
                        }
                    }
                }
            }
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    /**
     * On a premium update, drop the web sessions entirely once [isAdsFree] confirms it. The preload bookkeeping is cleared
     * too so a later re-bind builds a fresh session cleanly.
     */
    fun observePremium(events: Flow<HeliosEvent>, isAdsFree: suspend () -> Boolean) {
        if (premiumObserver != null) return
        premiumObserver = events.onEach { event ->
            if (event is HeliosEvent.OnPremiumUpdate && event.isPremium && isAdsFree()) {
                // The map and preload set are emptied before any destroy runs, so a destroy that
                // calls [remove] finds nothing to drop.
                val toDestroy = sessions.values.toList()
                sessions.clear()
                preloadedSlots.clear()
                toDestroy.forEach { it.destroy() }
            }
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    /** Tell every session's refresh when the app goes to the background. Idempotent. */
    fun observeAppBackground(events: Flow<HeliosEvent>) {
        if (backgroundObserver != null) return
        backgroundObserver = events.onEach { event ->
            if (event is HeliosEvent.AppInBackground && event.isAppInBackground) {
                sessions.values.forEach { it.refresh.onAppBackgrounded() }
            }
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    /**
     * Register a memory-pressure callback that drops off-screen web ad sessions and reports each one to [monitor].
     * Idempotent.
     */
    fun observeMemoryPressure(context: Context, logger: Logger, monitor: Monitor) {
        if (memoryCallbacks != null) return
        val app = context.applicationContext
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val callbacks = object : ComponentCallbacks2 {
            @Suppress("DEPRECATION")
            override fun onLowMemory(): Unit = Unit
            override fun onTrimMemory(level: Int) {
                // UI_HIDDEN is numerically above RUNNING_LOW, so without this early return a plain
                // backgrounding would pass the threshold below.
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) return
                if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) return
                // Snapshot the off-screen sessions first, then destroy them in one pass.
                val offscreen = sessions.values.filterNot { it.isAttached }
                if (offscreen.isEmpty()) return
                // Read memory before destroying.
                val am = app.getSystemService(ActivityManager::class.java)
                val memory: WebAdTrimMemory?
                if (am != null) {
                    val mi = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(mi)
                    // availMem is in bytes, and integer division truncates: 805,306,368 bytes
                    // reports 768 MB.
                    memory = WebAdTrimMemory(mi.lowMemory, mi.availMem / BYTES_PER_MB)
                } else {
                    memory = null
                }
                // Capture identity + age per session before the destroy pass.
                val now = SystemClock.elapsedRealtime()
                // Built before the destroy pass while the counts still hold. For example, 5 held
                // sessions with 3 off-screen report 3 trimmed and 2 kept.
                val traces = offscreen.map { s ->
                    WebAdSessionTrimmed(
                        s.slotName,
                        level,
                        offscreen.size,
                        sessions.size - offscreen.size,
                        s.renderedSize != null,
                        s.refresh.lastRequestAtMs?.let { now - it },
                        memory
                    )
                }
                offscreen.forEach {
                    sessions.remove(it.slotName)
                    it.destroy()
                }
                val ads = LoggingMetaTags.ads
                // The message is built only if some adapter accepts it.
                if (logger.adapters.any { it.filter.d("WebAdSession", ads) }) {
                    val message = "Trim memory (level=$level): destroyed ${offscreen.size} off-screen web ad sessions"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("WebAdSession", ads)) {
                            adapter.d("WebAdSession", ads.distinct(), message)
                        }
                    }
                }
                // Report each trimmed session via Monitor.
                scope.launch {
                    traces.forEach {
                        monitor.send(it)
                    }
                }
            }
            override fun onConfigurationChanged(newConfig: Configuration) = Unit
        }
        app.registerComponentCallbacks(callbacks)
        memoryCallbacks = callbacks
    }

    fun onRefreshAd(slotName: String?, force: Boolean, eventName: String?) {
        val now = SystemClock.elapsedRealtime()
        // A null slot name targets every held slot.
        sessions
            .filter { (name, _) -> slotName == null || name == slotName }
            .values
            .filter { takesRefreshAd(it.slot.deferred) }
            .forEach { it.refresh.onRefreshAd(force, eventName, now) }
    }

    /**
     * Pre-load a web ad for [slotName] in the background (no owning view). Returns the newly-built session, or null when
     * one is already held for the slot.
     */
    fun preload(slotName: String, create: () -> WebAdSession): WebAdSession? {
        if (sessions.containsKey(slotName)) return null
        val session = create()
        // Only the premium clear removes a slot from this set, so a slot stays marked after its
        // session is gone.
        preloadedSlots.add(slotName)
        sessions[slotName] = session
        trim(except = session)
        return session
    }

    /**
     * Drop [session] from the store. Ignored if its slot is already held by a different session.
     */
    fun remove(session: WebAdSession) {
        // The identity check stops a stale view from dropping the session a newer binding now
        // owns. The session is not destroyed here.
        if (sessions[session.slotName] === session) sessions.remove(session.slotName)
    }

    private fun trim(except: WebAdSession) {
        val it = sessions.values.iterator()
        // This is a soft cap. Attached sessions are skipped, so with 14 attached sessions the map
        // stays at 14. Removing through the iterator keeps the walk valid.
        while (sessions.size > MAX_SESSIONS && it.hasNext()) {
            val candidate = it.next()
            if (candidate !== except && !candidate.isAttached) {
                it.remove()
                candidate.destroy()
            }
        }
    }

    private const val MAX_SESSIONS = 12
    private const val INITIAL_CAPACITY = 16
    private const val LOAD_FACTOR = 0.75f
    private const val BYTES_PER_MB = 1024 * 1024
}
