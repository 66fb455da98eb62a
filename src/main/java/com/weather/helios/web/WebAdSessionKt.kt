@file:JvmMultifileClass
@file:JvmName("WebAdSessionKt")

package com.weather.helios.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.mobile.webview.WebAdBridges
import com.weather.helios.mobile.webview.WebAdEvent
import com.weather.helios.mobile.webview.WebAdSlotEvent
import com.weather.util.logging.Logger

/**
 * Adds the `mr` (timer refresh) and `ptr` (pull-to-refresh) flags to the custom targeting
 * parameters of an ad request.
 */
internal fun withRequestKind(
    custParams: Map<String, String>,
    isTimerRefresh: Boolean,
    isPullToRefresh: Boolean,
): Map<String, String> = custParams + mapOf(
    MR_KEY to (if (isTimerRefresh) "1" else "0"),
    PTR_KEY to (if (isPullToRefresh) "1" else "0"),
)

/** True when any location-targeting key differs between the custom params and the requested ones. */
internal fun targetsOtherPlace(custParams: Map<String, String>, requested: Map<String, String>): Boolean =
    PLACE_TARGETING_KEYS.any { custParams[it] != requested[it] }

/** True when a load failure with this error code should stop refreshing the ad slot. */
internal fun stopsRefresh(errorCode: Int, disableRefreshForErrorCodes: List<Int>): Boolean =
    disableRefreshForErrorCodes.contains(DISABLE_REFRESH_FOR_ALL_ERRORS) || disableRefreshForErrorCodes.contains(errorCode)

/** Native ad error code for a web load failure: 2 for a tag load failure or timeout, otherwise 0. */
internal fun nativeErrorCode(failure: WebAdSlotEvent.LoadFailed): Int =
    when (failure.code) {
        "web-gpt-load-failed", "web-timeout" -> 2
        else -> 0
    }

/**
 * True when a refresh trigger should issue a new ad request: a request was made before, the event
 * is not in [skipRefreshForEvents], and the refresh is forced or the frequency cap has passed.
 */
internal fun shouldRefreshOnEvent(
    force: Boolean,
    eventName: String?,
    skipRefreshForEvents: List<String>,
    lastRequestAtMs: Long?,
    nowMs: Long,
    frequencyCapMs: Long,
): Boolean =
    lastRequestAtMs != null &&
        eventName !in skipRefreshForEvents &&
        (force || nowMs - lastRequestAtMs >= frequencyCapMs)

/**
 * Whether the slot may issue a refresh request right now: when it is visible, or when it is
 * collapsed and a refresh is pending.
 */
internal fun canRequestAd(isVisible: Boolean, collapsed: Boolean, refreshPending: Boolean): Boolean =
    isVisible || (collapsed && refreshPending)

/**
 * Delay before the per-slot timer fires: the full interval measured from the last request.
 * Never negative — a request already overdue fires immediately.
 */
internal fun refreshDelayMs(lastRequestAtMs: Long, nowMs: Long, intervalMs: Long): Long =
    (lastRequestAtMs + intervalMs - nowMs).coerceAtLeast(0L)

/**
 * Whether `event` is a real page change worth refreshing the ad for. Skips events flagged to skip
 * the refresh, subtab changes and an unchanged page key.
 */
internal fun isPageChange(event: HeliosEvent.OnNewPage, currentPageKey: String?): Boolean =
    !event.shouldSkipRefresh && !event.isSubtab && event.pageKey != currentPageKey

/** Map key of the `mr` (timer refresh) flag in the custom targeting parameters. */
private const val MR_KEY = "mr"

/** Map key of the `ptr` (pull-to-refresh) flag in the custom targeting parameters. */
private const val PTR_KEY = "ptr"

/** Entry in the error-code list that stops refreshing on any ad-load failure, whatever its code. */
private const val DISABLE_REFRESH_FOR_ALL_ERRORS: Int = -1

/** Log tag of this file's lifecycle trace. */
private const val TAG = "WebAdSession"

private const val WEB_PRELOAD = "webPreload"

/** Location-targeting keys compared by [targetsOtherPlace]. */
private val PLACE_TARGETING_KEYS = listOf("loc", "zip")

/**
 * Builds the WebView for one ad slot. Listeners and document-start scripts are installed before
 * the template loads, so they already apply to its first page. The caller owns the returned view
 * and its teardown.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun createAdWebView(
    context: Context,
    slot: WebAdPrepared,
    template: String,
    pageScript: String,
    requestsScript: String?,
    logWebRequests: Boolean,
    logger: Logger,
    slotName: String,
    registerWebView: (WebView) -> Unit,
    onAdEvent: (WebAdEvent) -> Unit,
    onClickThrough: (Uri) -> Unit,
    onRendererGone: (didCrash: Boolean) -> Unit,
    onWebRequests: (String) -> Unit,
): WebView {
    // Transparent until the creative paints, so the host screen shows through an empty slot.
    val webView = WebView(context)
    webView.setBackgroundColor(Color.TRANSPARENT)

    // Enable web-content debugging in debug APKs only, so `chrome://inspect` can read the
    // slot page. Release builds never carry FLAG_DEBUGGABLE, so this is a no-op there.
    val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    if (isDebuggable) WebView.setWebContentsDebuggingEnabled(true)

    webView.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        mediaPlaybackRequiresUserGesture = false
        javaScriptCanOpenWindowsAutomatically = true
        setSupportMultipleWindows(true)
        // The slot suffix is appended after the platform default, separated by one space.
        userAgentString = "${WebSettings.getDefaultUserAgent(context)} ${slot.userAgentSuffix}"
    }
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

    // The web-request hook runs for every origin; its messages are only forwarded when
    // web-request logging is on.
    if (requestsScript != null) {
        // "*" matches every origin, including pages in subframes.
        val trustedOrigins = setOf("*")
        if (logWebRequests && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(webView, "webRequestBridge", trustedOrigins) { _, message, _, _, _ ->
                message.data?.let(onWebRequests)
            }
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            WebViewCompat.addDocumentStartJavaScript(webView, requestsScript, trustedOrigins)
        }
    }

    // When originRuleFor returns null, this set is empty.
    val ownOrigin = setOfNotNull(originRuleFor(slot.baseUrl))
    // Ad-event and console bridges, restricted to the slot page's own origin. Only main-frame
    // messages are handled.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
        WebViewCompat.addWebMessageListener(webView, "adEventBridge", ownOrigin) { _, message, _, isMainFrame, _ ->
            if (isMainFrame) {
                // Messages that WebAdEvent.parse cannot turn into an event are dropped.
                message.data?.let { WebAdEvent.parse(it) }?.let(onAdEvent)
            }
        }

        // Surface slot-page console and JavaScript errors in the logs.
        WebAdBridges.CONSOLE_HANDLER_NAMES.forEach { handler ->
            WebViewCompat.addWebMessageListener(webView, handler, ownOrigin) { _, message, _, isMainFrame, _ ->
                if (isMainFrame) {
                    logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] $handler: ${message.data}" }
                }
            }
        }
    }

    if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
        WebViewCompat.addDocumentStartJavaScript(webView, pageScript, ownOrigin)
    }

    webView.webViewClient = object : WebViewClient() {
        // Not called for the app's own loadDataWithBaseURL, so loading the template never counts
        // as a click-through.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.isForMainFrame) {
                // Report the click-through, then open it outside the WebView.
                onClickThrough(request.url)
                openExternally(view.context, request.url)
            }
            return request.isForMainFrame // subframe navigations keep loading in the WebView
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            // The renderer died — a crash or an OS kill. Report it and return true (we handled
            // it) so the app process keeps running.
            onRendererGone(detail.didCrash())
            // After this the view's renderer is gone and the view cannot be reused; the receiver
            // of onRendererGone has to replace it.
            return true
        }
    }

    // A creative that calls window.open gets a popup WebView whose navigations are opened externally.
    webView.webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message,
        ): Boolean {
            // The popup keeps default settings, so JavaScript stays off in it; it only has to
            // catch the creative's navigation.
            val popup = WebView(view.context)
            popup.webViewClient = PopupViewClient(onClickThrough)
            popup.webChromeClient = PopupChromeClient(logger, slotName)
            (resultMsg.obj as WebView.WebViewTransport).webView = popup
            resultMsg.sendToTarget()
            return true
        }
    }

    // Registered before loading, so the caller already holds the view when page callbacks start.
    registerWebView(webView)
    // Loading with the slot's base URL gives the template that origin, which the ownOrigin rules
    // above match.
    webView.loadDataWithBaseURL(slot.baseUrl, template, "text/html", "utf-8", null)
    return webView
}

/**
 * Opens an ad target outside the app, the way a browser would: only activities that accept
 * browsable links are considered. A URL that no such activity can handle is dropped rather than
 * crashing the screen hosting the ad slot.
 */
internal fun openExternally(context: Context, uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no component and no selector, the intent resolves only through its action, category
        // and URI, never to a named activity.
        intent.component = null
        intent.selector = null
        context.startActivity(intent)
    } catch (e: Exception) {
        // no activity can handle the URL, or it cannot be parsed
    }
}
