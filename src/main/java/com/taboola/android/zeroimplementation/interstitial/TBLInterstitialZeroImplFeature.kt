package com.taboola.android.zeroimplementation.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.taboola.android.TBLClassicPage
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLZeroImplementationKustoReport
import com.taboola.android.listeners.TBLClassicInterstitialListener
import com.taboola.android.utils.TBLLogger
import com.taboola.android.zeroimplementation.TBLZeroImplFeatureConfig
import com.taboola.android.zeroimplementation.TBLZeroImplManager
import com.taboola.android.zeroimplementation.tracking.TBLAppForegroundBackgroundTracker
import com.taboola.android.zeroimplementation.tracking.TBLCurrentActivityTracker
import com.taboola.android.zeroimplementation.tracking.TBLLifecycleObservers
import com.taboola.android.zeroimplementation.tracking.TBLPageEventTracker

import java.util.concurrent.TimeUnit

/**
 * Interstitial feature implementation.
 * Subscribes to lifecycle trackers to know **when** to fire the interstitial,
 * but delegates all ad lifecycle to the existing [TBLClassicPage] interstitial APIs.
 *
 * • First Activity resume              → init + load interstitial (internal)
 * • Ad on screen or cooldown active    → gated out
 * • Ad is shown after an attempt:
 *    - onInterstitialWillPresent → isInterstitialOnScreen = true
 *    - onInterstitialDismissed   →
 *        - isInterstitialOnScreen = false,
 *        - isInterstitialLoaded = false,
 *        - reset cooldown;
 *        - load next ad internally
 *
 * Triggers, when configured:
 *   • [TBLInterstitialTrigger.BackToForeground]
 *       — Shows on the next Activity resume after the host app moves from background to foreground.
 *   • [TBLInterstitialTrigger.PageEvent]
 *       — Counts page creation/destruction events and fires after reaching
 *         [TBLInterstitialTrigger.PageEvent.numberOfEvents] events, if an ad is loaded.
 */
class TBLInterstitialZeroImplFeature(
    private val config: TBLZeroImplFeatureConfig,
    private val networkManager: TBLNetworkManager,
    private val classicPageFactory: TBLZeroImplManager.ClassicPageFactory,
    lifecycleObservers: TBLLifecycleObservers,
) : TBLCurrentActivityTracker.OnActivityResumedListener,
    TBLAppForegroundBackgroundTracker.OnAppForegroundBackgroundListener,
    TBLPageEventTracker.OnPageEventListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null falls back to 5 minutes, i.e. 300_000 ms.
     */
    private val cooldownMs: Long = config.cooldownMs ?: TimeUnit.MINUTES.toMillis(DEFAULT_COOLDOWN_MINUTES)

    /**
     * Null falls back to 500 ms between counted page events.
     */
    private val debounceMs: Long = config.debounceMs ?: DEFAULT_DEBOUNCE_MS

    private lateinit var classicPage: TBLClassicPage

    // ── State ─────────────────────────────────────────────────────────────────

    @Volatile private var isInterstitialLoaded = false

    @Volatile private var isInterstitialOnScreen = false

    @Volatile private var hasPendingForegroundShow = false

    /** elapsedRealtime of the last show dismissal. null = ad was never shown; cooldown does not apply. */
    @Volatile private var lastShowDismissedAtMs: Long? = null

    // ── Internal listener — drives cooldown reset and next load ───────────────
    private val internalListener = object : TBLClassicInterstitialListener {
        // Cooldown runs from dismissal, not from the show. The loaded flag is cleared before the
        // next load, so page-event triggers cannot fire until onInterstitialLoaded reports the new
        // ad.
        override fun onInterstitialDismissed() {
            isInterstitialOnScreen = false
            isInterstitialLoaded = false
            lastShowDismissedAtMs = SystemClock.elapsedRealtime()
            classicPage.loadInterstitial()
        }

        // The loaded flag stays false here, so page-event thresholds keep logging and retrying
        // without showing.
        override fun interstitialDidFailToLoadAdWithError(error: String?) {
            TBLLogger.w(TAG, "[ZeroImpl] interstitial: load failed — $error")
        }

        override fun onInterstitialLoaded() {
            isInterstitialLoaded = true
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: loaded")
        }

        override fun onInterstitialWillPresent() {
            isInterstitialOnScreen = true
        }
    }

    // ── Initialization ────────────────────────────────────────────────────────
    init {
        // Subscribed regardless of triggers: the first resume creates the page and loads the ad,
        // and a pending foreground show is performed on a resume.
        lifecycleObservers.currentActivityTracker.subscribe(this)

        subscribeToConfiguredTriggers(lifecycleObservers)
    }

    private fun buildInitEventStatus(): String {
        val summary = config.triggers.joinToString { trigger ->
            when (trigger) {
                is TBLInterstitialTrigger.BackToForeground -> TBLInterstitialTrigger.TYPE_BACK_TO_FOREGROUND
                is TBLInterstitialTrigger.PageEvent ->
                    "${TBLInterstitialTrigger.TYPE_PAGE_EVENT}(${trigger.eventType.name.lowercase()}, N=${trigger.numberOfEvents})"
                else -> ""
            }
        }
        return FEATURE_INIT_EVENT_STATUS + summary
    }

    private fun observedTriggerType(type: TBLPageEventTracker.PageEventType): TBLInterstitialTrigger.PageEventType {
        return when (type) {
            TBLPageEventTracker.PageEventType.CREATED -> TBLInterstitialTrigger.PageEventType.CREATED
            TBLPageEventTracker.PageEventType.DESTROYED -> TBLInterstitialTrigger.PageEventType.DESTROYED
        }
    }

    private fun subscribeToConfiguredTriggers(observers: TBLLifecycleObservers) {
        for (trigger in config.triggers) {
            when (trigger) {
                is TBLInterstitialTrigger.BackToForeground -> {
                    observers.appForegroundBackgroundTracker.subscribe(this)
                }

                is TBLInterstitialTrigger.PageEvent -> {
                    // A single listener serves all PageEvent triggers, and onPageEvent walks every
                    // one of them.
                    observers.pageEventTracker.subscribe(this)
                }
            }
        }
    }

    /** TRUE while the ad is on screen or the cooldown is active. */
    override fun isGatedOut(): Boolean {
        // On-screen is checked before cooldown, since the cooldown stamp is only set at dismissal.
        if (isInterstitialOnScreen) {
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: skip — already on screen")
            return true
        }
        if (isInCooldown()) {
            return true
        }
        return false
    }

    /** Called by [TBLCurrentActivityTracker] on every Activity resume. */
    override fun onActivityResumed(activity: Activity) {
        // The page is created once, on the first resume. Every later path checks this before
        // touching classicPage.
        if (!::classicPage.isInitialized) {
            classicPage = classicPageFactory.createPage(config.pageUrl, config.pageType)
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: initInterstitial")
            classicPage.initInterstitial(
                config.placementName,
                config.mode,
                config.cseg,
                internalListener,
            )
            // Always load on first Activity resume; subsequent loads triggered by onDismissed
            classicPage.loadInterstitial()
            // Sent once per feature instance. Example status: "interstitial initialized with
            // triggers: onBackToForeground, onPageEvent(created, N=3)".
            networkManager
                .kustoHandler
                .sendEventToKusto(TBLZeroImplementationKustoReport(buildInitEventStatus()), null)
        }

        if (hasPendingForegroundShow) {
            // Cleared before showing, so one foreground transition yields at most one show.
            hasPendingForegroundShow = false
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: showing (foreground)")
            classicPage.showInterstitial()
        }
    }

    /** Called when the host app moves to the foreground. */
    override fun onAppEnteredForeground() {
        // A foreground event before any resume is dropped rather than queued, and the first resume
        // only initializes and loads.
        if (!::classicPage.isInitialized) {
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: skip foreground — page not yet initialized (no Activity resume seen)")
            return
        }
        // The show itself waits for the next onActivityResumed.
        hasPendingForegroundShow = true
    }

    /**
     * Called by [TBLPageEventTracker] on a page event. Routes the event on the main thread
     * through every configured [TBLInterstitialTrigger.PageEvent] trigger; the per
     * trigger filter/latch/debounce/counter logic lives in
     * [TBLInterstitialTrigger.PageEvent.processEvent].
     */
    override fun onPageEvent(type: TBLPageEventTracker.PageEventType) {
        val observed = observedTriggerType(type)
        // The tracker's calling thread is not assumed. Counters, latches and debounce stamps are
        // updated inside this main-thread post.
        mainHandler.post {
            config
                .triggers
                .filterIsInstance<TBLInterstitialTrigger.PageEvent>()
                .forEach { trigger -> trigger.processEvent(observed, debounceMs, ::fireIfLoaded) }
        }
    }

    /**
     * Fires the interstitial for [trigger] if it has been loaded; otherwise
     * does NOT reset the counter (so the next event retries until it loads).
     */
    private fun fireIfLoaded(trigger: TBLInterstitialTrigger.PageEvent) {
        val triggerDesc = trigger.eventType.name.lowercase()
        if (::classicPage.isInitialized && isInterstitialLoaded) {
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: showing (pageEvent.$triggerDesc)")
            // Show from a separate main-thread message, after the current event dispatch
            mainHandler.post {
                classicPage.showInterstitial()
            }
            // Reset runs now, before the posted show, so events arriving meanwhile start a new
            // count. It happens only on the show path, so an unloaded ad leaves the threshold
            // reached and the next counted event retries.
            trigger.resetCount()
        } else {
            TBLLogger.d(
                TAG,
                "[ZeroImpl] interstitial: pageEvent.$triggerDesc reached threshold but ad not loaded — will retry on next event",
            )
        }
    }

    /**
     * Returns TRUE while inside the cooldown window after a previous show.
     * A null [lastShowDismissedAtMs] means no ad has ever been shown — always passes.
     */
    private fun isInCooldown(): Boolean {
        // elapsedRealtime is monotonic, so wall-clock changes do not shorten the window. Example:
        // with a cooldown of 300_000 ms, a dismissal at 1_000_000 and now at 1_200_000, elapsed is
        // 200_000, so the ad is still gated.
        lastShowDismissedAtMs?.let { lastDismissed ->
            val elapsed = SystemClock.elapsedRealtime() - lastDismissed
            if (elapsed < cooldownMs) {
                TBLLogger.d(TAG, "[ZeroImpl] interstitial: skip — within cooldown (elapsed=${elapsed}ms, cooldown=${cooldownMs}ms)")
                return true
            }
        }
        return false
    }

    private companion object {
        val TAG: String = TBLInterstitialZeroImplFeature::class.java.simpleName

        const val FEATURE_NAME = "interstitial"
        const val DEFAULT_DEBOUNCE_MS = 500L
        const val FEATURE_INIT_EVENT_STATUS = "interstitial initialized with triggers: "
        const val DEFAULT_COOLDOWN_MINUTES = 5L
    }
}
