@file:JvmMultifileClass
@file:JvmName("WebAdSessionKt")

package com.weather.helios.web

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.weather.helios.adManager.AppEvent
import com.weather.helios.ads.HeliosLoadAdError
import com.weather.helios.config.AdPositionType
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.mobile.monitoring.web.WebAdMetricTracker
import com.weather.helios.mobile.monitoring.web.WebRequestRecorder
import com.weather.helios.mobile.monitoring.web.WebRequestReporter
import com.weather.helios.mobile.webview.WebAdEvent
import com.weather.helios.mobile.webview.WebAdSlotEvent
import com.weather.helios.utils.DetailAdError
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val TAG_SESSION = "WebAdSession"

// Holds one ad slot's WebView and its render state. Containers attach to and detach from a
// session; the WebView and the loaded ad survive a detach.
class WebAdSession(
    appContext: Context,
    val key: String,
    val slot: WebAdPrepared,
    template: String,
    pageScript: String,
    private val logger: Logger,
    val slotName: String,
    monitor: Monitor,
    requestsScript: String?,
    private val webRequestRecorder: WebRequestRecorder,
    currentPageId: suspend () -> String?,
    isPullToRefresh: () -> Boolean,
    val preloaded: Boolean,
    // invoked again when bidding early for a new place
    private val placeCustParams: suspend () -> Map<String, String>?,
    registerWebView: (WebView) -> Unit,
) {
    private val metrics = WebAdRequestMetrics(
        { scope: CoroutineScope ->
            WebAdMetricTracker(
                MonitorAdTraceRecorder(monitor) { mapOf("webPreload" to preload.key) },
                slotName,
                slot.slotConfig.gamAdUnitId,
                slot.slotConfig.sizes,
                slot.slotConfig.sod == true,
                scope,
                amazonEnabled = slot.bidders.amazon,
                prebidEnabled = slot.bidders.prebid,
                logger = WebAdMetricLogBridge(logger),
                webPreloaded = preloaded,
            )
        },
        currentPageId,
    )
    private var webRequestReporter = WebRequestReporter(slot.eumConfig, webRequestRecorder)

    // Web requests are logged only when EUM and its web-request tracking are both enabled
    private val logWebRequests = slot.eumConfig.enabled && slot.eumConfig.config.webRequests.enabled
    private val targeting = WebAdCustParams(
        slot.slotConfig.custParams.orEmpty(),
        slot.slotConfig.ppid,
        slot.eumConfig.config,
        isPullToRefresh,
    )
    val refresh = WebAdRefreshState(logger, slotName)
    private val viewHost = WebAdViewHost(appContext, metrics.scope) { context ->
        createAdWebView(
            context,
            slot,
            template,
            pageScript,
            requestsScript,
            logWebRequests,
            logger,
            slotName,
            registerWebView,
            ::onAdEvent,
            { url: Uri ->
                logger.d(TAG_SESSION, LoggingMetaTags.ads) { "[$slotName] ad clicked: ${url.host}" }
                metrics.send { onClick(url.toString()) }
            },
            ::onRendererGone,
            { webRequestReporter.onMessage(it) },
        )
    }

    // --- observable render state ------------------------------------------------------------
    var pageReady by mutableStateOf(false)
        private set
    var rendererGone by mutableStateOf(false)
        private set
    var renderedSize by mutableStateOf<DpSize?>(null)
        private set
    var collapsed by mutableStateOf(false)
        private set
    var isPremium by mutableStateOf(false)
        private set
    var appEvent: AppEvent? = null
        private set

    /** Hold-back pipeline state - distinct from the ad outcome. */
    @Volatile
    var preload: WebPreload = if (preloaded) WebPreload.Waiting else WebPreload.Off
    var revealSent by mutableStateOf(false)
        private set

    /** Time of the reveal; null before reveal. */
    var revealedAtMs: Long? = null
        private set

    /** Latest URL the ad page is showing. */
    var pageUrl: String = slot.baseUrl
        private set

    // --- current container binding ----------------------------------------------------------
    val host: ViewGroup? get() = viewHost.host
    private var callbacks: Callbacks? = null
    private var destroyed = false

    @Volatile
    var wasAttached = false
        private set

    /** Set when this session replaced a previous one. */
    var replacedPrevious = false

    /** Render outcome and related signals for the bound container. */
    class Callbacks(
        val onAdLoaded: (size: DpSize, positionType: AdPositionType) -> Unit,
        val onAdFailedToLoad: (DetailAdError) -> Unit,
        val collapseOnAdError: () -> Boolean,
        val onAppEvent: (AppEvent) -> Unit,
        val onUnroll: () -> Unit,
        // reports whether the fetched ad response was filled
        val onAdFetched: ((isFetchFilled: Boolean) -> Unit)? = null,
        // WebView renderer gone; the slot is recreated by the caller
        val onWebViewFailed: (() -> Unit)? = null,
    )

    // --- container binding ------------------------------------------------------------------
    /**
     * Binds [container] as the render host. Does nothing once the session is destroyed.
     */
    fun attach(container: ViewGroup, callbacks: Callbacks) {
        if (destroyed) {
            return
        }
        logger.d(TAG_SESSION, LoggingMetaTags.ads) {
            "[$slotName] attach to ${container.hashCode()} (was ${host?.hashCode()})"
        }
        /**
         * Stays true after detach. It records that a container was ever bound.
         */
        wasAttached = true
        this.callbacks = callbacks
        viewHost.attach(container)
    }

    /**
     * Unbinds [container] only if it is still the current binding: a stale call from an
     * already-replaced container no-ops. The session and its loaded WebView survive.
     */
    fun detach(container: ViewGroup) {
        logger.d(TAG_SESSION, LoggingMetaTags.ads) {
            "[$slotName] detach from ${container.hashCode()} (host ${host?.hashCode()})"
        }
        // A stale detach from a container already replaced by a newer attach must not drop the
        // newer binding. After destroy() the binding is already gone.
        if (host !== container || destroyed) {
            return
        }
        callbacks = null
        viewHost.detach()
    }

    /** Custom params the live ad was requested with. */
    val custParams: Map<String, String> get() = targeting.current

    /** Whether a container is currently bound. */
    val isAttached: Boolean get() = callbacks != null

    /** The preserved WebView. */
    val webView: WebView get() = viewHost.webView

    fun loadAd(custParams: Map<String, String>?) {
        // Params go in first, then window.loadAd() reads them. The initial load always counts as a
        // non-refresh request.
        webView.evaluateJavascript(WebAdScripts.custParamsScript(targeting.next(custParams, false)), null)
        metrics.request(false, targeting.requestKvs())
        webView.evaluateJavascript("window.loadAd();", null)
        refresh.onLoad(SystemClock.elapsedRealtime())
        // Every new request drops the previous creative's app event and premium flag, and always
        // signals unroll to a bound container.
        clearAppEvent()
    }

    /**
     * Asks the page to bid early again with the params of the current place, if the slot allows
     * early bidding and is still live.
     */
    suspend fun rebidEarly() {
        fun canRebid() = canRebidEarly(
            slot.slotConfig.bidEarly,
            pageReady,
            refresh.lastRequestAtMs != null,
            destroyed,
        )

        if (!canRebid()) {
            return
        }
        // fresh params for the current place
        val kvs = placeCustParams() ?: return
        // Re-check after suspension: the session may have changed while fetching params.
        if (!canRebid()) {
            return
        }
        logger.d(TAG_SESSION, LoggingMetaTags.ads) { "[$slotName] new place: bidding early again" }
        webView.evaluateJavascript(WebAdScripts.custParamsScript(kvs), null)
        webView.evaluateJavascript("window.rebidEarly();", null)
    }

    /** Re-requests the ad in place - app-driven (not a browser refresh). */
    fun refreshAd(custParams: Map<String, String>?, isTimerRefresh: Boolean = false): Boolean {
        // A null custParams never counts as another place.
        val otherPlace = custParams?.let { targetsOtherPlace(it, targeting.current) } == true
        // A null result means the refresh was refused. Nothing is sent to the page and the caller
        // gets false.
        val isRefresh = refresh.takeRefresh(isTimerRefresh, otherPlace, SystemClock.elapsedRealtime())
            ?: return false

        // Params are injected before window.refreshAd() so the page requests with them. The
        // reporter is replaced before the request so its records belong to this request only.
        webView.evaluateJavascript(WebAdScripts.custParamsScript(targeting.next(custParams, isRefresh)), null)
        // fresh per request
        webRequestReporter = WebRequestReporter(slot.eumConfig, webRequestRecorder)
        metrics.request(isRefresh, targeting.requestKvs())
        webView.evaluateJavascript("window.refreshAd();", null)
        clearAppEvent()
        return true
    }

    /**
     * Hold-back reveal: for deferred-render slots the page JS makes the staged ad visible.
     * One-shot.
     */
    fun revealAd() {
        // revealSent and revealedAtMs are set for every slot. Only deferred-render slots need the
        // page call.
        if (revealSent || destroyed) return
        revealSent = true
        revealedAtMs = SystemClock.elapsedRealtime()
        logger.d(TAG_SESSION, LoggingMetaTags.ads) { "[$slotName] revealAd" }
        if (slot.slotConfig.deferRender == true) {
            // The guard skips the call when the page defines no revealAd.
            webView.evaluateJavascript("window.revealAd && window.revealAd();", null)
        }
    }

    /**
     * Moves the ad page to [url] without reloading the ad, through `history.replaceState`.
     * Same-origin only.
     */
    fun showPage(url: String) {
        if (url == pageUrl) {
            return
        }
        // Moves only when originRuleFor agrees for both URLs. history.replaceState rejects a URL
        // of another origin.
        if (originRuleFor(url) != originRuleFor(pageUrl)) {
            return
        }
        logger.d(TAG_SESSION, LoggingMetaTags.ads) { "[$slotName] page moved to $url" }
        // Json.encodeToString yields a quoted, escaped string literal, so the URL is embedded as
        // data and cannot end the script early.
        webView.evaluateJavascript("history.replaceState(null, '', ${Json.encodeToString(url)});", null)
        pageUrl = url
    }

    fun destroy(flushMetrics: Boolean = false) {
        if (destroyed) return
        // Callbacks are cleared and the view detached before the WebView is destroyed, so no
        // container is still holding or reporting for a dead WebView. The destroyed guard makes
        // repeat calls no-ops.
        callbacks = null
        viewHost.detach()
        destroyed = true
        metrics.close(flushMetrics)
        webView.destroy()
    }

    // --- event handling ----------------------------------------------------------------------
    private fun onAdEvent(event: WebAdEvent) {
        if (event.slotName != slotName) return
        logger.d(TAG_SESSION, LoggingMetaTags.ads) { "[$slotName] ${event.type} ${event.data}" }

        // Metrics see every event for this slot, including Viewable and unrecognised types, before
        // any typed handling.
        metrics.send { onEvent(event) }

        if (event.type == "adFetched") {
            callbacks?.onAdFetched?.invoke(isFetchFilled(event))
        }

        when (val ev = WebAdSlotEvent.of(event)) {
            WebAdSlotEvent.PageReady -> pageReady = true
            is WebAdSlotEvent.Rendered -> {
                refresh.onOutcome()
                // A Rendered event without a size still records the outcome, but leaves collapsed,
                // renderedSize and the container untouched, and onAdLoaded is not called.
                val size = ev.size?.let { DpSize(it.width.dp, it.height.dp) } ?: return
                collapsed = false
                renderedSize = size
                viewHost.flushCookies()
                callbacks?.onAdLoaded?.invoke(size, AdPositionType.fromKey(slot.positionType))
            }
            // No-fill collapses only if the bound container asks for it. A load error always
            // collapses.
            WebAdSlotEvent.NoFill -> onAdFailed(
                error = HeliosLoadAdError(3, "no fill", "web"),
                customMessage = "web ad empty",
                collapse = callbacks?.collapseOnAdError?.invoke() == true,
            )
            is WebAdSlotEvent.LoadFailed -> onAdFailed(
                error = HeliosLoadAdError(nativeErrorCode(ev), ev.message, "web"),
                customMessage = "web ad load error: ${ev.code}",
                collapse = true,
            )
            is WebAdSlotEvent.CreativeEvent -> {
                val e = AppEvent(ev.name, ev.json)
                appEvent = e
                isPremium = true
                callbacks?.onAppEvent?.invoke(e)
            }
            WebAdSlotEvent.Viewable,
            null,
            -> Unit // metrics only (already reported above)
        }
    }

    private fun onAdFailed(error: HeliosLoadAdError, customMessage: String, collapse: Boolean) {
        // Unroll is sent only when an ad had actually rendered. A failure on an empty slot just
        // reports the error.
        if (renderedSize != null) {
            renderedSize = null
            callbacks?.onUnroll?.invoke()
        }

        if (collapse) {
            collapsed = true
        }
        refresh.onOutcome(error.code)

        callbacks?.onAdFailedToLoad?.invoke(DetailAdError(customMessage, error))
    }

    // The WebView's content process terminated. A dead WebView can't be reused, so the session
    // unrolls, reports the failure to the caller, leaves the store and tears itself down.
    private fun onRendererGone(didCrash: Boolean) {
        logger.w(TAG_SESSION, LoggingMetaTags.ads) {
            "[$slotName] WebView renderer gone (didCrash=$didCrash): recreating the slot"
        }

        metrics.send { onContentProcessTerminated(didCrash) }
        // A creative event marks the slot premium even without a rendered size, so either one
        // means the container may be showing something to unroll.
        if (renderedSize != null || isPremium) {
            callbacks?.onUnroll?.invoke()
        }

        callbacks?.onWebViewFailed?.invoke()

        // Order matters: destroy() clears callbacks, so onUnroll and onWebViewFailed must be
        // invoked before it. rendererGone flips last, after the session has left the store and its
        // WebView is destroyed.
        WebAdSessionStore.remove(this)
        destroy(flushMetrics = true)
        rendererGone = true
    }

    private fun clearAppEvent() {
        callbacks?.onUnroll?.invoke()
        appEvent = null
        isPremium = false
    }
}
