/*
 * Coordinates ad filtering: banners and interstitials are registered, the WebViews inside them are
 * found, and each WebView gets its own WebViewInjectionTask on an IO coroutine. Violations flow
 * back through handleSecurityViolation, which processes the event on IO and notifies the listener
 * on the main dispatcher; a blocked interstitial is also closed by finishing its activity. The
 * public entry points check configuration features first and only log the disabled ones when those
 * are off. initialize wires the shared ReportInterceptor into both processors and routes registry
 * reinjections to the post-processor.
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

/**
 * Core controller for managing the ad filtering flow, WebView injection, and reporting.
 */
class AdFilterController(
    internal val preProcessor: AdFlowController,
    internal val postProcessor: WebViewHandler,
    internal val registry: WebViewRegistry,
    private val nativeValidationService: NativeScanner,
    private val webViewFinder: WebViewAttacher,
    internal val reportingService: ReportingService,
    internal val infoFetcher: SdkComponents,
    internal val visibilityMonitor: VisibilityMonitor,
) {
    /**
     * Holds only the latest interstitial session; each registerInterstitial call with the SDK
     * enabled replaces it with a new one from the factory.
     */
    private var interstitialHandler: AdSession? = null
    private val interstitialHandlerFactory: () -> AdSession? = {
        createInterstitialHandler()
    }

    private var initialized: Boolean = false

    /**
     * One interceptor shared by the post-processor and the pre-processor, both of which receive it
     * in initialize.
     */
    private val contentListener = ReportInterceptor(this)

    companion object {
        private fun createInterstitialHandler(): AdSession {
            return AdSession(MediaFilterSdk.getContextRef(), WebViewAttacher())
        }

        /**
         * Updates precaching value.
         */
        fun updatePrecachedValue(category: ViewGroup, controller: AdFilterController, precacheStartTimeStamp: Long, webView: WebView) {
            MediaFilterLogger.logVerbose("MediaFilterSdk", "Updating precached value for: $category")
            val state = controller.registry.getEntryState(webView) ?: return
            // The update and report run when the entry's flag is true or null; an entry already
            // marked false is left alone, and a WebView with no registry entry ends the call.
            if (state.precached != false) {
                controller.registry.updatePrecached(webView)
                controller.reportingService.reportWebViewEvent(webView, precacheStartTimeStamp)
            }
        }

        /**
         * Triggers native fallback logic for ad unit.
         */
        fun triggerNativeFallback(
            controller: AdFilterController,
            adObject: Any,
            adUnitDetails: AdUnitDetails?,
            listener: MediaFilterListener,
            activity: Activity
        ) {
            MediaFilterLogger.logInfo("MediaFilterSdk", "Native fallback is triggered")
            // Routes the native scan result into the same notification path as interstitials; a
            // null result notifies nobody.
            val nativeListener: (ViolationDetails?) -> Unit = { details ->
                notifyAdFiltered(listener, activity, details)
            }
            CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                enqueueNativeAd(adUnitDetails, adObject, nativeListener, controller)
            }
        }

        /**
         * Launches WebView filtering for a WebView found in the ad's view hierarchy.
         */
        fun launchWebViewFiltering(
            controller: AdFilterController,
            listener: MediaFilterListener,
            details: AdUnitDetails?,
            filterInfo: AdInfo?,
            preRender: Boolean,
            webView: WebView
        ) {
            // The launched coroutine keeps only a weak reference to the WebView and a soft one to
            // the listener, and the task returns early if the view has been collected.
            val viewRef = WeakReference(webView)
            val listenerRef = SoftReference(listener)
            CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                WebViewInjectionTask(viewRef, details, filterInfo, controller, listenerRef, preRender).run()
            }
        }

        /**
         * Processes the WebView found in an interstitial container.
         */
        fun handleInterstitialContainer(
            controller: AdFilterController,
            adUnitDetails: AdUnitDetails?,
            adObject: Any,
            listener: MediaFilterListener,
            activity: Activity,
            webView: WebView
        ) {
            val hexId = Integer.toHexString(System.identityHashCode(webView))
            MediaFilterLogger.logInfo("MediaFilterSdk", "Interstitial container is found. WebView: $hexId")

            // Ad info comes from adUnitDetails.other when present, otherwise from the ad object
            // itself.
            val target = adUnitDetails?.other ?: adObject
            val adInfo = controller.infoFetcher.getAdInfo(target)
            MediaFilterLogger.logInfo("MediaFilterSdk", "Ad Object is added to the filtering list. Ad Unit ID: ${adInfo.adUnitId}")

            controller.reportingService.dispatchViewEvent(AdBannerLoadedEvent(adInfo))

            val weakWebView = WeakReference(webView)
            // Wraps the caller's listener so every violation for this interstitial first passes
            // through onInterstitialViolation, which may close the activity.
            val listenerRef = SoftReference(MediaFilterListener { details ->
                onInterstitialViolation(hexId, activity, controller, listener, details)
            })

            CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                // The registry entry for an interstitial WebView is always created with
                // preRendering false.
                WebViewInjectionTask(weakWebView, adUnitDetails, adInfo, controller, listenerRef, false).run()
            }
        }

        private fun onInterstitialViolation(
            hexId: String,
            activity: Activity,
            controller: AdFilterController,
            listener: MediaFilterListener,
            details: ViolationDetails
        ) {
            // Only a BLOCK action finishes the activity, and the zero transition closes it without
            // animation; every action, blocking or not, is then forwarded on the main dispatcher.
            if (details.actionType == ActionType.BLOCK) {
                MediaFilterLogger.logInfo("MediaFilterSdk", "Interstitial is dismissed. WebView: $hexId")
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
                InterstitialViolationNotifier(controller, listener, details).run()
            }
        }

        /**
         * Dispatches notification of ad filtered action.
         */
        fun notifyAdFiltered(listener: MediaFilterListener, activity: Activity, details: ViolationDetails?) {
            // A null details does nothing; otherwise the listener hears of the action before a
            // BLOCK closes the activity.
            details?.let {
                listener.onAdFiltered(it)
                if (it.actionType == ActionType.BLOCK) {
                    MediaFilterLogger.logInfo("MediaFilterSdk", "Interstitial is dismissed.")
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }

    /**
     * Initializes the filtering controller.
     */
    fun initialize() {
        postProcessor.listener = contentListener
        preProcessor.initialize(contentListener, PreDetectionErrorReporter(this))
        // The registry reinjects a WebView by calling the post-processor's script injection on it.
        registry.reinjectCallback = { webView -> postProcessor.injectScripts(webView) }
        initialized = true
    }

    /**
     * Prepares an interstitial for filtering.
     */
    fun registerInterstitial(
        interstitial: Any,
        adUnitDetails: AdUnitDetails?,
        callback: MediaFilterListener,
    ) {
        // When the check fails nothing is registered, and any earlier interstitial session is
        // kept.
        if (MediaFilterSdk.getConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.ENABLE_SDK)) {
            interstitialHandler = interstitialHandlerFactory()
            interstitialHandler?.let {
                // Both callbacks capture this registration's interstitial, details and listener.
                it.onViolation = { activity, webView ->
                    handleInterstitialContainer(this, adUnitDetails, interstitial, callback, activity, webView)
                }
                it.onNativeFallback = { activity ->
                    triggerNativeFallback(this, interstitial, adUnitDetails, callback, activity)
                }
            }
        } else {
            FeatureFormatter.format(Feature2.ENABLE_SDK)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$it].")
            }
        }
    }

    /**
     * Filters a banner ad element.
     */
    fun filterBanner(
        banner: ViewGroup,
        adUnitDetails: AdUnitDetails?,
        preRender: Boolean,
        callback: MediaFilterListener,
    ) {
        if (MediaFilterSdk.getConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.ENABLE_SDK)) {
            val target = adUnitDetails?.other ?: banner
            val adInfo = infoFetcher.getAdInfo(target)
            MediaFilterLogger.logInfo("MediaFilterSdk", "Ad Object is added to the filtering list. Ad Unit ID: ${adInfo.adUnitId}")
            reportingService.dispatchViewEvent(AdBannerLoadedEvent(adInfo))
            // Each WebView found in the banner is filtered separately, and all of them share the
            // same ad info and listener.
            webViewFinder.findWebViews(banner) { webView ->
                launchWebViewFiltering(this, callback, adUnitDetails, adInfo, preRender, webView)
            }
        } else {
            FeatureFormatter.format(Feature2.ENABLE_SDK)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$it].")
            }
        }
    }

    /**
     * Tracks precaching of the WebViews inside a banner.
     */
    fun trackBannerPrecache(banner: ViewGroup, isFirstLoad: Boolean) {
        // Returns on the first load; for later loads, every WebView found is timed from one
        // timestamp taken before the search.
        if (isFirstLoad) return
        val precacheStartTimeStamp = System.currentTimeMillis()
        if (MediaFilterSdk.getConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.ENABLE_SDK, Feature2.PRECACHE_TRACKING)) {
            webViewFinder.findWebViews(banner) { webView ->
                updatePrecachedValue(banner, this, precacheStartTimeStamp, webView)
            }
        } else {
            FeatureFormatter.format(Feature2.ENABLE_SDK, Feature2.PRECACHE_TRACKING)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$it].")
            }
        }
    }

    /**
     * Handles security violation incident.
     */
    internal fun handleSecurityViolation(
        webViewInfo: WebViewInfo,
        listener: SoftReference<MediaFilterListener>?,
        details: ViolationDetails,
        currentStage: InjectionStage,
        adUnitDetails: AdUnitDetails?,
        adInfo: AdInfo?
    ) {
        // Event processing on IO and listener notification on Main are launched independently, so
        // their order is not fixed and the log line may run before either.
        CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
            EventProcessor(
                controller = this@AdFilterController,
                webViewInfo = webViewInfo,
                currentStage = currentStage,
                adUnitDetails = adUnitDetails,
                adInfo = adInfo
            ).run()
        }
        CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
            NotifyListenerJob(listener, details).run()
        }
        MediaFilterLogger.logInfo("MediaFilterSdk", "Security violation incident detected. WebView: ${webViewInfo.webViewId}")
    }
}
