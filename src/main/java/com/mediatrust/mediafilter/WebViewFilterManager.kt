/*
 * Runs ad filtering for WebViews inside banners and interstitials. attach() connects one shared
 * AdEventListener to the pre- and post-processors and gives the registry a post-render hook. For
 * banners and interstitials, the code fetches ad info, enqueues an AdLoadedEvent, and starts a
 * WebViewInjectionTask for each WebView on the IO dispatcher. Violations are reported on IO, while
 * listeners are notified on Main. The precache path uses the registry and the reporting service,
 * and the feature-gated entry points run only inside ifEnabled blocks.
 */
package com.mediatrust.mediafilter

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import com.mediatrust.mediafilter.model.ActionType
import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.model.ViolationDetails
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewFilterManager(
    val preProcessor: SdkInitializer,
    val postProcessor: WebViewInjectionHandler,
    val registry: WebViewRegistry,
    val nativeValidationService: NativeAdScanner,
    val webViewFinder: ViewGroupScanner,
    val reportingService: ReportingService,
    val infoFetcher: InfoFetcher,
    val visibilityMonitor: WebViewVisibilityTracker
) {

    /**
     * Created once with this manager; attach() hands this same instance to both the post-processor
     * and the pre-processor.
     */
    val contentListener: AdEventListener = AdEventListener(this)
    /**
     * Only attach() sets this to true, and nothing in this class reads it.
     */
    var initialized = false
    /**
     * Each showInterstitial call replaces this, dropping the reference to the previous watcher.
     */
    var activityWatcher: WebViewActivityWatcher? = null

    /**
     * Each invocation goes through createActivityWatcher, so every call yields a new watcher with
     * its own ViewGroupScanner.
     */
    val instantiateInterstitialHandler: () -> WebViewActivityWatcher? = {
        createActivityWatcher()
    }

    /**
     * Attaches the content listener to the processors and the post-rendering handler to the registry
     */
    fun attach() {
        postProcessor.contentListener = contentListener
        // The pre-processor gets the same listener as the post-processor, plus a callback bound to
        // this manager.
        preProcessor.initialize(contentListener, PreProcessorCallback(this))
        // The registry calls this with a rendered WebView, and it is forwarded unchanged to
        // postProcessor.injectPostRender.
        registry.postRenderingHandler = { injectPostRender(this, it) }
        // Set only after all three links above are in place.
        initialized = true
    }

    /**
     * Find webviews that are under given [banner]
     */
    fun scanBanner(banner: ViewGroup, adUnitId: AdUnitDetails?, isReportingEnabled: Boolean, callback: MediaFilterListener) {
        ifEnabled(Feature2.ENABLE_SDK) {
            // The details' other object is preferred as the fetch source; if the details or their
            // other field is null, the banner view itself is passed instead.
            val adInfo = infoFetcher.fetch(adUnitId?.other ?: banner)
            Logger.logInfo(TAG, "Ad Object is added to the filtering list. Ad Unit ID: ${adInfo.adUnitId}")
            // Enqueued once per banner, before scanning, so the event is recorded whether or not
            // any WebView is found.
            reportingService.enqueue(AdLoadedEvent(adInfo))
            // The scanner passes each WebView it finds to this lambda, and each one gets its own
            // injection task sharing this adInfo and callback.
            webViewFinder.scanViewGroup(banner) {
                launchInjectionTask(this@WebViewFilterManager, callback, adUnitId, adInfo, it, isReportingEnabled)
            }
        }
    }

    /**
     * Creates the interstitial watcher and sets its callbacks
     */
    fun showInterstitial(interstitial: Any, adUnitId: AdUnitDetails?, callback: MediaFilterListener) {
        ifEnabled(Feature2.ENABLE_SDK) {
            // A new watcher is created on every call, and its two callbacks are set right after.
            activityWatcher = instantiateInterstitialHandler()
            activityWatcher?.onWebViewFound = { activity, webView ->
                onInterstitialContainerFound(this@WebViewFilterManager, adUnitId, interstitial, callback, activity, webView)
            }
            // This path has no WebView; the activity alone triggers the native fallback.
            activityWatcher?.onAudienceNetworkActivity = { activity ->
                onNativeFallback(this@WebViewFilterManager, interstitial, adUnitId, callback, activity)
            }
        }
    }

    /**
     * Checks the webviews under given [banner] for precached ads.
     */
    fun checkPrecache(banner: ViewGroup, isReportingEnabled: Boolean) {
        // When reporting is enabled, the method returns before timing or scanning anything.
        if (isReportingEnabled) { return }

        // Taken before the feature check and the scan, so every WebView found in this call reports
        // against the same start time.
        val operationStartedTime = System.currentTimeMillis()
        // Both features must pass for the scan to run.
        ifEnabled(Feature2.ENABLE_SDK, Feature2.PRECACHE_TRACKING) {
            webViewFinder.scanViewGroup(banner) {
                updatePrecachedValue(banner, this@WebViewFilterManager, operationStartedTime, it)
            }
        }
    }

    /**
     * Report security violation (on background)
     */
    fun reportSecurityViolation(
        webViewInfo: WebViewInfo,
        listener: SoftReference<MediaFilterListener>?,
        violation: ViolationDetails,
        injectionStatus: InjectionState,
        details: AdUnitDetails?,
        adInfo: AdInfo?
    ) {
        // Reporting and listener notification go to separate scopes, so neither waits for the
        // other and their order is not fixed.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            reportingService.reportViolation(webViewInfo, injectionStatus, details, adInfo)
        }
        // If the soft reference is null or already cleared, the callback is skipped; the log in
        // also() still runs, right after launch returns.
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            listener?.get()?.onAdFiltered(violation)
        }.also { Logger.logInfo(TAG, "Security violation incident detected. WebView: ${webViewInfo.webViewId}") }
    }

    companion object {
        /**
         * Tagged with MediaFilterSdk's name, so these logs appear under that tag.
         */
        private val TAG = MediaFilterSdk::class.java.simpleName

        // ── Private helpers from here ────────────────────────────────────────────

        private fun injectPostRender(
            manager: WebViewFilterManager,
            webView: WebView
        ) {
            manager.postProcessor.injectPostRender(webView)
        }

        /**
         * Launches the registration coroutine for a WebView found inside a banner.
         */
        private fun launchInjectionTask(
            manager: WebViewFilterManager,
            listener: MediaFilterListener,
            details: AdUnitDetails?,
            adInfo: AdInfo,
            webView: WebView,
            isPrecached: Boolean
        ) {
            // The task holds only a weak reference to the WebView and a soft reference to the
            // listener, so the task itself does not keep either alive.
            val webViewRef: WeakReference<WebView> = WeakReference(webView)
            val listenerRef: SoftReference<MediaFilterListener> = SoftReference(listener)
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                WebViewInjectionTask(
                    webViewRef = webViewRef,
                    adUnitDetails = details,
                    adInfo = adInfo,
                    filterManager = manager,
                    listenerRef = listenerRef,
                    isPrecached = isPrecached
                ).execute()
            }
        }

        /**
         * Called when the interstitial container view is found inside the activity's view hierarchy.
         * Enqueues an [AdLoadedEvent] and kicks off the registration coroutine.
         */
        private fun onInterstitialContainerFound(
            manager: WebViewFilterManager,
            details: AdUnitDetails?,
            adObject: Any,
            listener: MediaFilterListener,
            activity: Activity,
            webView: WebView
        ) {
            // The ID is read once and reused in both logs and in the dismiss closure below.
            val webViewId = webView.getWebViewId()
            Logger.logInfo(TAG, "Interstitial container is found. WebView: $webViewId")

            // Uses the same source choice as scanBanner, falling back to the interstitial object
            // instead of a banner view.
            val adInfo = manager.infoFetcher.fetch(details?.other ?: adObject)

            Logger.logInfo(TAG, "Ad Object is added to the filtering list. Ad Unit ID: ${adInfo.adUnitId}")
            manager.reportingService.enqueue(AdLoadedEvent(adInfo))

            val webViewRef = WeakReference(webView)
            // Wraps the caller's listener: a BLOCK finishes the activity first, then the caller is
            // notified on Main for every violation.
            val listenerReference = SoftReference(MediaFilterListener { violation ->
                // Close interstitial view
                if (violation.actionType == ActionType.BLOCK) {
                    Logger.logInfo(TAG, "Interstitial is dismissed. WebView: $webViewId")
                    activity.finish()
                    // Passing 0,0 after finish() suppresses the close animation.
                    activity.overridePendingTransition(0, 0)
                }
                CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
                    listener.onAdFiltered(violation)
                }
            })

            // Launches the registration coroutine
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                WebViewInjectionTask(
                    webViewRef = webViewRef,
                    adUnitDetails = details,
                    adInfo = adInfo,
                    filterManager = manager,
                    listenerRef = listenerReference,
                    isPrecached = false
                ).execute()
            }
        }

        private fun onNativeFallback(
            manager: WebViewFilterManager,
            nativeAd: Any,
            details: AdUnitDetails?,
            listener: MediaFilterListener,
            activity: Activity
        ) {
            // call native fallback
            Logger.logInfo(TAG, "Native fallback is triggered")
            // Adapts the nullable fallback result into notifyListener with this activity.
            val nativeFallbackCallback: (ViolationDetails?) -> Unit = { notifyListener(listener, activity, it) }
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                interceptForProcessAndNotify(details, nativeAd, nativeFallbackCallback, manager)
            }
        }

        private fun notifyListener(listener: MediaFilterListener, activity: Activity, violation: ViolationDetails?) {
            // A null violation does nothing; otherwise the listener is called before a BLOCK
            // finishes the activity, the reverse of the order in the container path.
            violation?.let {
                listener.onAdFiltered(it)
                if (it.actionType == ActionType.BLOCK) {
                    Logger.logInfo(TAG, "Interstitial is dismissed.")
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
        }

        private fun createActivityWatcher(): WebViewActivityWatcher =
            WebViewActivityWatcher(getContextRef(), ViewGroupScanner())

        /**
         * When precaching logic is done, this function is called
         */
        private fun updatePrecachedValue(
            container: ViewGroup,
            manager: WebViewFilterManager,
            entryCreatedTime: Long,
            webView: WebView
        ) {
            Logger.logVerbose(TAG, "Updating precached value for: $container")
            // WebViews that the registry does not know are skipped.
            val adObject = manager.registry.getWebViewInfo(webView) ?: return

            // isViewable is nullable, and only an explicit false stops here; null or true continue
            // to the precache update.
            if (adObject.isViewable == false) return

            // The registry is marked first, then the report is sent with the start time captured
            // in checkPrecache.
            manager.registry.onAdPrecached(webView)
            manager.reportingService.postAdPrecachedReport(webView, entryCreatedTime)
        }
    }
}
