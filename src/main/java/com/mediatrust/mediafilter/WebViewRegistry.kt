/*
 * Keeps per-WebView state keyed by the view's hashCode and is used from several threads. Entries
 * are created or merged through updateEntry, which also registers a detach listener for a new
 * view. Entries leave through releaseEntry, which flushes pending reports; it runs on detach, or
 * from gc2 every five seconds once the weakly held WebView has been collected. A second executor
 * runs verifyInjections every 50 ms, re-running the validation script on injected views. When
 * validation returns false, it asks reinjectCallback to inject again after a growing delay and
 * gives up after three attempts.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.model.ViolationDetails
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

//Registery to keep track of webview states, injection tasks and handle all related successes and failures
internal class WebViewRegistry(
    val webViewStates: ConcurrentHashMap<Int, AdViewSubscription> = ConcurrentHashMap(),
    private val pendingReports: ConcurrentHashMap<Int, MutableList<Report>> = ConcurrentHashMap(),
    private val reportSender: SendReportFunction? = null,
    private val clock: () -> Long = { nowMillis() }
) {
    val tag = "c1"
    // Guards read-modify-write sequences on webViewStates. The map alone is concurrent, but
    // merging an entry needs the read and the write together.
    private val registryLock = ReentrantLock()
    // Held only around pendingReports removal and independent of registryLock.
    private val reportLock = ReentrantLock()
    // Invoked with the WebView when a failed validation schedules a re-injection. If it is null,
    // the attempt is still counted and the status is still set to INJECTING, but no script is
    // injected.
    var reinjectCallback: ((WebView) -> Unit)? = null
    // Re-injection attempts per key. An absent key means none, 1 to 3 are attempts made, and 4
    // marks that the registry has given up.
    private val reinjectionCounts = ConcurrentHashMap<Int, Int>()
    // Earliest clock() time, in milliseconds, at which the next re-injection for a key may run.
    private val nextReinjectTimes = ConcurrentHashMap<Int, Long>()

    // Each executor has a single thread, so gc2 runs never overlap each other, and
    // verifyInjections runs never overlap each other.
    private val gcExecutor = Executors.newSingleThreadScheduledExecutor()
    private val verificationExecutor = Executors.newSingleThreadScheduledExecutor()

    // Scheduling starts at construction. gc2 runs at once and then every 5 s; verification runs
    // after 50 ms and then every 50 ms.
    init {
        // Start periodic tasks
        gcExecutor.scheduleAtFixedRate(
            { gc2() },
            0,
            5,
            TimeUnit.SECONDS
        )

        verificationExecutor.scheduleAtFixedRate(
            { verifyInjections() },
            50,
            50,
            TimeUnit.MILLISECONDS
        )
    }
    //function to remove the entry of stale webviews from map
    internal fun gc2() {
        // Exceptions are caught and logged because an exception escaping a scheduleAtFixedRate
        // task cancels all its later runs.
        try {
            // filter first copies the stale entries into a list, so releaseEntry can remove keys
            // from the map while the loop runs.
            webViewStates.entries.filter { (_, entry) ->
                entry.webViewRef.get() == null
            }.forEach { (key, entry) ->
                releaseEntry(key, entry)
            }
            MediaFilterLogger.logVerbose(tag, "gc(), registry size: ${webViewStates.size}")
        } catch (e: Exception) {
            ErrorLogger.logUnexpectedError("Registry.gc", e)
        }
    }
    //reinjections mechanism and corresponding status updations
    private fun verifyInjections() {
        try {
            // Views whose WebView has been collected are skipped here and left for gc2.
            webViewStates.asSequence()
                .map { getEntryValue(it) }
                .filter { isInjected(it) }
                .forEach { entry ->
                    entry.webViewRef.get()?.let { webView ->
                        val script = SdkConfigHolder.getConfiguration().buildScript(entry.viewable, entry.precached)
                        // injectScriptOnce skips a view whose previous script has not returned
                        // yet, so the 50 ms tick does not stack evaluations on a slow page.
                        WebViewScripts.injectScriptOnce(webView, script) { result ->
                            handleValidationResult(webView, result)
                        }
                    }
                }
        } catch (e: Exception) {
            ErrorLogger.logUnexpectedError("Registry.verifyInjections", e)
        }
    }

    // Handles the verification result; re-injects with exponential backoff, up to 3 times
    private fun handleValidationResult(removedWebView: WebView, result: String) {
        val key = removedWebView.hashCode()

        // Results other than "true" and "false" are ignored, and the counters stay unchanged.
        when (result) {
            "true" -> {
                // A passing check resets the backoff, so a later failure starts again at attempt
                // one.
                reinjectionCounts.remove(key)
                nextReinjectTimes.remove(key)
            }

            "false" -> {
                val counter = reinjectionCounts.getOrDefault(key, 0)

                when {
                    // A count of 3 means all retries are spent. It is raised to 4 and the status
                    // is set to VERIFICATION_FAILED once; later false results with a count of 4 do
                    // nothing.
                    counter >= 3 -> {
                        if (counter == 3) {
                            reinjectionCounts[key] = counter + 1 // Mark as "gave up"
                            MediaFilterLogger.logError(tag, "Injection failed after 3 re-injections, giving up for [${removedWebView}]")
                            setStatus(removedWebView, InjectionStage.VERIFICATION_FAILED)
                        }
                    }

                    else -> {
                        val now = clock()
                        // A failure that arrives before the scheduled time is ignored. Because
                        // verification keeps ticking, the retry happens on the first failing
                        // result after the delay.
                        if (now >= nextReinjectTimes.getOrDefault(key, 0L)) {
                            reinjectionCounts[key] = counter + 1
                            // The delay doubles per attempt: counter 0 gives 1000 ms, 1 gives 2000
                            // ms and 2 gives 4000 ms.
                            val backoffMs = 1000L shl counter
                            nextReinjectTimes[key] = now + backoffMs

                            // INJECTING takes the view out of the isInjected filter, so
                            // verification stops checking it until its status returns to an
                            // injected stage.
                            setStatus(removedWebView, InjectionStage.INJECTING)
                            MediaFilterLogger.logDebug(tag, "Validation not passed, Re-injection required (attempt ${counter + 1} of 3)")
                            reinjectCallback?.invoke(removedWebView)
                        }
                    }
                }
            }

            else -> return
        }
    }
    //removing the entry of a webview from map
    fun releaseEntry(key: Int, header: AdViewSubscription) {
        // Reports are taken out before the entry is removed. They are sent only when the list is
        // non-empty and the entry has adInfo; otherwise they are dropped.
        val report = removeReports(key)
        //send reports if the pending report gets removed
        if (!report.isNullOrEmpty() && header.adInfo != null) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "Sending reports")
            reportSender?.invoke(header, report)
        }
        synchronized(registryLock) {
            webViewStates.remove(key)
        }
        // Also clears the retry bookkeeping, so a later entry under the same hashCode starts with
        // fresh counters.
        pendingReports.remove(key)
        reinjectionCounts.remove(key)
        nextReinjectTimes.remove(key)
    }
    //function for updating the viewability of a webview
    fun updateViewability(webView: WebView) {
        MediaFilterLogger.logDebug("MediaFilterSdk", "Updating viewability for: $webView")
        // The entry is marked viewable even when no viewability script is configured or the script
        // reports failure.
        updateEntry(webView, viewable = true)
        val script = SdkConfigHolder.getConfiguration().viewabilityScript.value
        script?.let {
            WebViewScripts.injectScriptOnce(webView, it) { result ->
                onViewabilityResult(result)
            }
        }
    }
    //function for updating the precached state of a webview
    fun updatePrecached(webView: WebView) {
        MediaFilterLogger.logDebug("MediaFilterSdk", "Updating precached for: $webView")
        updateEntry(webView, precached = true)
        // Nothing is injected when no precache script is configured.
        val script = SdkConfigHolder.getConfiguration().precacheScript.value
        script?.let {
            WebViewScripts.injectScriptOnce(webView, it) { result ->
                onPrecacheResult(result)
            }
        }
    }
    //retrieval of entry corresponding to the webview from map
    fun findEntry(webView: WebView): AdViewSubscription? {
        synchronized(registryLock) {
            return webViewStates[webView.hashCode()]
        }
    }
    //operation to update the entry details of a webview in map
    fun updateEntry(
        webView: WebView,
        reference: SoftReference<MediaFilterListener>? = null,
        adUnitDetails: AdUnitDetails? = null,
        adInfo: AdInfo? = null,
        token: String? = null,
        status: InjectionStage? = null,
        violation: ViolationDetails? = null,
        viewable: Boolean? = null,
        precached: Boolean? = null
    ): AdViewSubscription {
        synchronized(registryLock) {
            val key = webView.hashCode()
            val existingEntry = webViewStates[key]
            // Merge rule: each non-null argument replaces the stored value and null keeps it, so
            // this method cannot clear a field back to null. For example, setStatus passes only
            // status, and token, adInfo and the flags stay as they were.
            val updatedEntry = if (existingEntry != null) {
                existingEntry.copy(
                    reference = reference ?: existingEntry.reference,
                    adUnitDetails = adUnitDetails ?: existingEntry.adUnitDetails,
                    adInfo = adInfo ?: existingEntry.adInfo,
                    violation = violation ?: existingEntry.violation,
                    status = status ?: existingEntry.status,
                    token = token ?: existingEntry.token,
                    viewable = viewable ?: existingEntry.viewable,
                    precached = precached ?: existingEntry.precached
                )
            } else {
                MediaFilterLogger.logInfo("MediaFilterSdk", "Subscription created [$webView]")
                // The listener is added only when the entry is first created, so each tracked
                // WebView gets one listener.
                webView.addOnAttachStateChangeListener(WebViewAttachListener(webView, this))
                AdViewSubscription(
                    webViewRef = WeakReference(webView),
                    reference = reference,
                    adUnitDetails = adUnitDetails,
                    adInfo = adInfo,
                    violation = violation,
                    status = status ?: InjectionStage.INJECTING,
                    token = token,
                    viewable = viewable,
                    precached = precached ?: false

                )
            }

            // The stored entry is replaced by a new object, not changed in place.
            webViewStates[key] = updatedEntry
            return updatedEntry

        }
    }
    //status updation of webview when following injection stages
    fun setStatus(webView: WebView, status: InjectionStage) {
        MediaFilterLogger.logDebug("MediaFilterSdk", "Status updated: $status, webview: [$webView]")
        updateEntry(webView, status = status)
    }
    //method to assign the uniqueue token for webview entry
    fun getOrCreateToken(webView: WebView): String {
        // Holding the lock across the lookup and the creation gives concurrent callers the same
        // token. The nested synchronized block in updateEntry re-enters the same monitor.
        synchronized(registryLock) {
            val existingToken = webViewStates[webView.hashCode()]?.token
            if (existingToken != null) return existingToken
            return updateEntry(
                webView,
                token = UUID.randomUUID().toString()
            ).token!!
        }

    }
    //removes and returns the pending reports of a webview
    fun removeReports(viewKey: Int): MutableList<Report>? {
        synchronized(reportLock) {
            return pendingReports.remove(viewKey)
        }
    }

    companion object {
        /**
         * Based on System.nanoTime, so the value only rises and ignores wall-clock changes. It is
         * meaningful only as a difference, as in the backoff times.
         */
        fun nowMillis(): Long = System.nanoTime() / 1_000_000
        // callback method logging a failed viewability script
        fun onViewabilityResult(result: String) {
            if (result == "false") {
                MediaFilterLogger.logError(
                    "MediaFilterSdk",
                    "Can't set viewability status"
                )
            }
        }
        // callback method logging a failed precache script
        fun onPrecacheResult(result: String) {
            if (result == "false") {
                MediaFilterLogger.logError(
                    "MediaFilterSdk",
                    "Can't set precache status"
                )
            }
        }
        // function to isolate  entry details, wrapped in a pair along with key from the WebViewState
        private fun getEntryValue(entry: Map.Entry<Int, AdViewSubscription>): AdViewSubscription = entry.value
        // method is responsible for decide whether a webview is successefully injected
        fun isInjected(entry: AdViewSubscription): Boolean {
            // An entry counts only when its listener is still reachable and its stage is
            // PRE_INJECTED or POST_INJECTED. INJECTING and VERIFICATION_FAILED are excluded.
            val adView = entry.reference?.get()
            return adView != null &&
                    (entry.status == InjectionStage.POST_INJECTED ||
                            entry.status == InjectionStage.PRE_INJECTED)
        }
    }
}
