package com.confiant.android.sdk

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.lang.ref.WeakReference
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Instrumented
class Confiant {
    companion object {
        /**
         * Masking keeps only the low 32 bits, so the value always fits a UInt (0..4294967295);
         * e.g. a negative long such as -1 becomes 4294967295.
         */
        val randomSeed: UInt = Random().nextLong().and(0xFFFFFFFF).toUInt()
        val randomB: Double = Random().nextDouble()
        val randomD: Double = Random().nextDouble()

        /**
         * Two worker threads at most, shared by every Confiant instance.
         */
        val executor: ExecutorService = Executors.newFixedThreadPool(2)

        /**
         * The script result is always stored, the scan result only when collectMeta is set, and
         * complete() runs last, after both results are stored.
         */
        fun handleScanningScriptResult(scanningScriptResult: ScanCallback, confiant: Confiant, collectMeta: Boolean, configHolder: Config.Holder?, startMark: StartMark?, getScanningScriptResult: Result<ScanningScript, Error>) {
            scanningScriptResult.setScanningScriptResult(getScanningScriptResult)
            val scanResult: Result<*, Error>? = if (collectMeta) {
                try {
                    when (getScanningScriptResult) {
                        is Result.Success -> {
                            buildScanResult(getScanningScriptResult.value, configHolder, startMark)
                        }
                        is Result.Failure -> {
                            Result.Failure(getScanningScriptResult.error)
                        }
                    }
                } catch (t: Throwable) {
                    // A throw from buildScanResult is turned into a Failure, so complete() is
                    // still reached.
                    val error = Error.Unexpected.from(t)
                    // Logging itself may throw; that is swallowed so the error result is still
                    // returned.
                    try {
                        LogInstrumentation.e("ConfiantSDK", "Unexpected error $error")
                    } catch (logFailure: Throwable) {
                    }
                    Result.Failure(error)
                }
            } else null

            if (scanResult != null) {
                scanningScriptResult.setScanResult(scanResult)
            }

            scanningScriptResult.complete()
        }

        fun invokeCallbacks(arr: List<(String) -> Unit>, dir: String) {
            arr.forEach { action ->
                action(dir)
            }
        }

        fun invokeWithoutPlacementId(completion: (String?) -> Unit) {
            completion(null)
        }

        fun invokeCallbacksAndCompletion(arr: List<(String) -> Unit>?, single: ((String?) -> Unit)?, dir: String) {
            if (arr != null) {
                arr.forEach { action ->
                    action(dir)
                }
            }

            if (single != null) {
                single(dir)
            }
        }

        /**
         * Removes one pending completion for the WebView and, only if it was actually found, asks
         * for a fresh slot match with it. Any throw is logged and, when Werror.from yields a
         * value, reported; nothing escapes this method.
         */
        fun removeCallback(confiant: Confiant, lock: ReentrantLock, view: WebView, completion: (String) -> Unit, slotMatching: SlotMatching.State) {
            val unexpected: Error.Unexpected? = try {
                val success = lock.withLock {
                    val map = slotMatching.pendingCallbackMap()
                    val arr = map[view]
                    if (arr == null) {
                        false
                    } else {
                        val removed = arr.remove(completion)
                        // The list is dropped once empty, so a key in the map always has at least
                        // one callback.
                        if (removed && arr.isEmpty()) {
                            map.remove(view)
                        }
                        removed
                    }
                }

                if (success) {
                    // Runs after the lock is released; requestSlotMatch takes slotMatching.lock
                    // itself.
                    confiant.requestSlotMatch(view, false, completion)
                }
                null
            } catch (t: Throwable) {
                val error = Error.Unexpected.from(t)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $error")
                } catch (logFailure: Throwable) {
                }
                error
            }

            if (unexpected != null) {
                try {
                    // The config is built under the instance lock because configHolder is a
                    // mutable var.
                    val config = confiant.lock.withLock {
                        confiant.configHolder.builder().build()
                    }

                    val localizedMessage = unexpected.localizedMessage
                    LogInstrumentation.e("ConfiantSDK", "Error: <" + (localizedMessage ?: "No description") + ">")
                    val werror = Werror.from(unexpected, config, randomSeed)
                    if (werror != null) {
                        reportWerror(werror, config)
                    }
                } catch (t2: Throwable) {
                    // failures while reporting are ignored
                }
            }
        }
    }

    /**
     * The match outcome is computed under the locks, and posting and callbacks happen after they
     * are released.
     */
    sealed class AdEnvironment {
        class ErrorTarget(val error: Error) : AdEnvironment()
        class WebViewTarget(val webView: WebView, val callbacks: List<(String) -> Unit>?, val placementId: String) : AdEnvironment()
        class ViewTarget(val slotView: View) : AdEnvironment()
    }

    /**
     * Same pattern as AdEnvironment: decide under the lock, notify outside it.
     */
    sealed class PlacementState {
        object NoPlacement : PlacementState()
        class IdPlacement(val placementId: String) : PlacementState()
        object ClearedPlacement : PlacementState()
    }

    val lock = ReentrantLock()

    lateinit var configHolder: Config.Holder

    val slotMatching = SlotMatching.State()

    val callbacks = mutableSetOf<(String) -> Unit>()

    internal val nativeScanningWebViewClient = ConfiantNativeScanningWebViewClient(WeakReference(this))

    /**
     * A Disabled mode makes this a silent no-op. With collectMeta the existing link is always
     * dropped and matching re-run; otherwise matching runs only when no live slot view is linked.
     */
    fun requestSlotMatch(view: WebView, collectMeta: Boolean, completion: (String) -> Unit) {
        val config = lock.withLock { configHolder.config }

        val result: Result<Boolean, Error> = when (config.slotMatchingMode) {
            Config.SlotMatchingMode.Disabled -> {
                Result.Failure(Error.SlotMatchingDisabled)
            }
            Config.SlotMatchingMode.Enabled -> {
                // Lock order is slotMatching.lock first, then the lock of the individual map; the
                // other methods here follow the same order.
                slotMatching.lock.withLock {
                    if (collectMeta) {
                        unlink(view)
                        Result.Success(false)
                    } else {
                        val slotViewsByWebView = slotMatching.slotViewsByWebView
                        val slotView = slotViewsByWebView.lock.withLock {
                            val found = slotViewsByWebView.map[ViewRef(view)]?.reference?.get()
                            slotViewsByWebView.purge()
                            found
                        }
                        Result.Success(slotView != null)
                    }
                }
            }
        }

        when (result) {
            is Result.Success -> {
                // false means "needs matching", so the main-thread search is scheduled.
                if (!result.value) {
                    MainThreadExecutor.handler.post { matchWebViewOnMainThread(this, view, completion) }
                }
            }
            is Result.Failure -> {}
        }
    }

    /**
     * The completion runs synchronously on the caller's thread when a WebView is already linked or
     * matching is disabled; otherwise it is handed to the main-thread search.
     */
    fun matchSlot(slotEntry: SlotMatching.State.Entry, completion: (Result<WebView, Error>) -> Unit) {
        val config = lock.withLock { configHolder.config }

        val target: AdEnvironment = when (config.slotMatchingMode) {
            Config.SlotMatchingMode.Disabled -> {
                val error = Error.SlotMatchingDisabled
                AdEnvironment.ErrorTarget(error)
            }
            Config.SlotMatchingMode.Enabled -> {
                slotMatching.lock.withLock {
                    when (slotEntry) {
                        is SlotMatching.State.Entry.SlotViewEntry -> {
                            val slotView = slotEntry.slotView
                            val placementId = slotEntry.placementId

                            // The slot is registered before the lookup, so its placement id is
                            // known even when no WebView is linked yet.
                            registerSlot(slotView, placementId)
                            val webViewsBySlotView = slotMatching.webViewsBySlotView
                            val webView = webViewsBySlotView.lock.withLock {
                                val found = webViewsBySlotView.map[ViewRef(slotView)]?.reference?.get()
                                webViewsBySlotView.purge()
                                found
                            }
                            if (webView == null) {
                                AdEnvironment.ViewTarget(slotView)
                            } else {
                                // Pending callbacks are removed as they are taken, so each one
                                // fires at most once.
                                val callbacks = slotMatching.pendingCallbacks.remove(webView)
                                AdEnvironment.WebViewTarget(webView, callbacks, placementId)
                            }
                        }
                    }
                }
            }
        }

        val result: Result<WebView, Error>? = when (target) {
            is AdEnvironment.ViewTarget -> {
                val slotView = target.slotView
                MainThreadExecutor.handler.post { matchSlotViewOnMainThread(this, completion, slotView) }
                null
            }
            is AdEnvironment.WebViewTarget -> {
                val callbacks = target.callbacks
                val adPlacementId = target.placementId

                if (callbacks != null) {
                    MainThreadExecutor.handler.post { invokeCallbacks(callbacks, adPlacementId) }
                }

                Result.Success(target.webView)
            }
            is AdEnvironment.ErrorTarget -> {
                Result.Failure(target.error)
            }
        }

        if (result != null) {
            completion.invoke(result)
        }
    }

    /**
     * A known id reaches the callback synchronously. With no linked slot the callback is queued
     * and a main-thread resolve is scheduled. With a slot but no id it is only queued.
     */
    fun requestPlacementId(view: WebView, callback: PlacementIdCallback) {
        val state: PlacementState = slotMatching.lock.withLock {
            val slotViewsByWebView = slotMatching.slotViewsByWebView
            val slotView = slotViewsByWebView.lock.withLock {
                val found = slotViewsByWebView.map[ViewRef(view)]?.reference?.get()
                slotViewsByWebView.purge()
                found
            }
            if (slotView == null) {
                addPlacementIdCallback(view, callback)
                PlacementState.ClearedPlacement
            } else {
                val placementIds = slotMatching.placementIds
                val placementId = placementIds.lock.withLock {
                    val found = placementIds.map[ViewRef(slotView)]
                    placementIds.purge()
                    found
                }
                if (placementId == null) {
                    addPlacementIdCallback(view, callback)
                    PlacementState.NoPlacement
                } else {
                    PlacementState.IdPlacement(placementId)
                }
            }
        }

        when (state) {
            is PlacementState.NoPlacement -> {}
            is PlacementState.IdPlacement -> callback.onPlacementId(state.placementId)
            is PlacementState.ClearedPlacement -> {
                MainThreadExecutor.handler.post { resolveWebViewOnMainThread(this, view) }
            }
        }
    }

    /**
     * The completion is always posted to the main thread: with null when no enclosing registered
     * slot with an id is found, otherwise with the id, after any pending callbacks.
     */
    fun linkToEnclosingSlot(view: WebView, completion: ((String?) -> Unit)?) {
        // snapshot of slot views that are still alive, with their placement ids
        val placementIdsBySlotView = slotMatching.lock.withLock {
            val placementIds = slotMatching.placementIds
            // Entries whose slot view has been collected are skipped; the snapshot lets the
            // view-tree walk run without holding the locks.
            val alive = LinkedHashMap<View, String>()
            placementIds.lock.withLock {
                for (entry in placementIds.map.entries) {
                    val slotView = entry.key.reference.get()
                    if (slotView != null) {
                        alive[slotView] = entry.value
                    }
                }
            }
            alive
        }

        // nearest ancestor (or the view itself) in the same window that is a registered slot
        val slotView: View? = run {
            if (!placementIdsBySlotView.isEmpty()) {
                val windowId = view.windowId
                val sameWindow = LinkedHashMap<View, String>()
                for (entry in placementIdsBySlotView.entries) {
                    // Only slots in the WebView's own window are considered.
                    if (entry.key.windowId == windowId) {
                        sameWindow[entry.key] = entry.value
                    }
                }
                if (!sameWindow.isEmpty()) {
                    // The walk starts at the WebView itself, so a WebView registered as its own
                    // slot matches too.
                    var current: View? = view
                    while (current != null) {
                        if (sameWindow[current] != null) {
                            return@run current
                        }
                        current = current.parent as? View
                    }
                }
            }
            null
        }

        val placement: Pair<String, List<(String) -> Unit>?>? = slotMatching.lock.withLock {
            if (slotView != null) {
                link(view, slotView)
                val placementIds = slotMatching.placementIds
                // The id is read again under the lock, since it may have changed after the
                // snapshot.
                val placementId = placementIds.lock.withLock {
                    val found = placementIds.map[ViewRef(slotView)]
                    placementIds.purge()
                    found
                }
                if (placementId != null) {
                    Pair(placementId, slotMatching.pendingCallbacks.remove(view))
                } else null
            } else null
        }

        if (placement == null) {
            if (completion != null) {
                MainThreadExecutor.handler.post { invokeWithoutPlacementId(completion) }
            }
        } else {
            val placementId = placement.first
            val pending = placement.second
            MainThreadExecutor.handler.post { invokeCallbacksAndCompletion(pending, completion, placementId) }
        }
    }

    /**
     * Breadth-first search that stops once a second WebView is seen. E.g. a slot holding two
     * WebViews returns null and nothing is linked; zero WebViews also returns null.
     */
    fun linkSlotToWebView(view: View): WebView? {
        val webViews = ArrayList<WebView>()
        val breadthQueue = mutableListOf<View>(view) // breadth queue of views to scan

        while (!breadthQueue.isEmpty() && webViews.size < 2) {
            val childView = breadthQueue.removeFirst()
            when (childView) {
                is WebView -> webViews += childView
                is ViewGroup -> breadthQueue += childView.children
            }
        }

        // only a slot holding exactly one WebView is linked
        val slotWebView = if (webViews.size == 1) webViews[0] else null
        val adsTXTCallback: Pair<List<(String) -> Unit>, String>? = slotMatching.lock.withLock {
            var pair: Pair<List<(String) -> Unit>, String>? = null
            if (slotWebView != null) {
                link(slotWebView, view)
                val placementIds = slotMatching.placementIds
                val adPlacementId = placementIds.lock.withLock {
                    val found = placementIds.map[ViewRef(view)]
                    placementIds.purge()
                    found
                }
                if (adPlacementId != null) {
                    // Callbacks are released only when the slot has a placement id and callbacks
                    // are pending for that WebView.
                    pair = slotMatching.pendingCallbacks.remove(slotWebView)?.let { Pair(it, adPlacementId) }
                }
            }

            pair
        }

        if (adsTXTCallback != null) {
            val callbacks = adsTXTCallback.first
            val adPlacementId = adsTXTCallback.second

            MainThreadExecutor.handler.post { notifyCallbacks(callbacks, adPlacementId) }
        }

        return slotWebView
    }

    /**
     * Writes both directions: view to id and id to view. Registering an id again with another view
     * repoints the id, while the old view keeps its id entry.
     */
    fun registerSlot(view: View, placementId: String) {
        val placementIds = slotMatching.placementIds
        placementIds.lock.withLock {
            placementIds.map[ViewRef(view)] = placementId
            placementIds.purge()
        }
        val slotViews = slotMatching.slotViews
        slotViews.lock.withLock {
            slotViews.map[placementId] = WeakValue(view)
            slotViews.purge()
        }
    }

    /**
     * The two maps are kept as mirror images; unlink removes both sides.
     */
    fun link(view: WebView, slotView: View) {
        val webViewsBySlotView = slotMatching.webViewsBySlotView
        webViewsBySlotView.lock.withLock {
            webViewsBySlotView.map[ViewRef(slotView)] = WeakValue(view)
            webViewsBySlotView.purge()
        }
        val slotViewsByWebView = slotMatching.slotViewsByWebView
        slotViewsByWebView.lock.withLock {
            slotViewsByWebView.map[ViewRef(view)] = WeakValue(slotView)
            slotViewsByWebView.purge()
        }
    }

    fun unlink(view: WebView) {
        val slotViewsByWebView = slotMatching.slotViewsByWebView
        val slotView = slotViewsByWebView.lock.withLock {
            val removed = slotViewsByWebView.map.remove(ViewRef(view))?.reference?.get()
            slotViewsByWebView.purge()
            removed
        }
        // The reverse entry can be removed only while the slot view is still reachable, because it
        // is keyed by that view.
        if (slotView != null) {
            val webViewsBySlotView = slotMatching.webViewsBySlotView
            webViewsBySlotView.lock.withLock {
                webViewsBySlotView.map.remove(ViewRef(slotView))?.reference?.get()
                webViewsBySlotView.purge()
            }
        }
    }
}
