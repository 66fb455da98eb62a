package com.mediatrust.mediafilter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A WebViewClient wrapper that delegates to the original client and intercepts WebView events.
 *
 * @property delegate The wrapped WebViewClient that handles default client behavior.
 * @property contentListener The listener to report ad detection, blocking, or violation events.
 */

class MediaWebViewClient(
    private val delegate: WebViewClient,
    private val contentListener: ContentListener
) : WebViewClient() {

    // Tag derived from this class's name.
    private val TAG = javaClass.simpleName

    // Handler for intercepting bridge events from WebView.
    var bridgeHandler: BridgeEventHandler? = null

    // Utility for parsing URLs.
    private val urlParser = UrlParser()

    // Context retrieved from MediaFilterSdk.
    private val contextRef = MediaFilterSdk.getContextRef()

    /**
     * The listener is told about every URL; an Activity is launched only when the boolean is true.
     */
    private fun openUrlIfRequested(
        view: WebView,
        listener: ContentListener,
        urlData: Pair<String, Boolean>
    ){
        val (openUrl, forceOpen) = urlData

        listener.onOpenUrl(view, openUrl)

        if (!forceOpen) return

        // If the context reference is empty, nothing is launched.
        contextRef.get()?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(openUrl)
                // Needed because the context may not be an Activity, and starting an Activity from
                // a non-Activity context requires a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // The launch runs on the main thread in a new scope that isn't tied to the WebView's
            // lifecycle.
            CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
                UrlOpener(context, intent, openUrl).open()
            }
        }
    }

    // === WebViewClient method overrides delegating to the wrapped delegate ===

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) = delegate.doUpdateVisitedHistory(view, url, isReload)

    override fun onFormResubmission(
        view: WebView?,
        dontResend: Message?,
        resend: Message?
    ) = delegate.onFormResubmission(view, dontResend, resend)

    override fun onLoadResource(
        view: WebView?,
        url: String?
    ) = delegate.onLoadResource(view, url)

    /**
     * Called when the visible portion of the web content is committed.
     * This is often referred to as when a page is "mostly loaded".
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // The delegate runs first; logging afterwards doesn't change its behaviour.
        delegate.onPageCommitVisible(view, url)
        SdkLogger.verbose("MediaFilterSdk", "Page commited visible")
    }

    /**
     * Called when page has finished loading.
     *
     * @param view The WebView that has finished loading the page.
     * @param url The URL of the page that has finished loading.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // Logs before delegating, so the log entry appears even if the delegate throws.
        if (view != null) {
            SdkLogger.verbose("MediaFilterSdk", "Page loaded, url = $url, [$view]")
        }

        delegate.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (view != null) {
            SdkLogger.verbose("MediaFilterSdk", "Load page, url = $url, [$view]")
        }

        delegate.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: ClientCertRequest?
    ) = delegate.onReceivedClientCertRequest(view, request)

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) = delegate.onReceivedError(view, errorCode, description, failingUrl)

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) = delegate.onReceivedHttpAuthRequest(view, handler, host, realm)

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) = delegate.onReceivedHttpError(view, request, errorResponse)

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) = delegate.onReceivedLoginRequest(view, realm, account, args)

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) = delegate.onReceivedSslError(view, handler, error)

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean = delegate.onRenderProcessGone(view, detail)

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) = delegate.onSafeBrowsingHit(view, request, threatType, callback)

    override fun onScaleChanged(
        view: WebView?,
        oldScale: Float,
        newScale: Float
    ) = delegate.onScaleChanged(view, oldScale, newScale)

    override fun onTooManyRedirects(
        view: WebView?,
        cancelMsg: Message?,
        continueMsg: Message?
    ) = delegate.onTooManyRedirects(view, cancelMsg, continueMsg)

    override fun onUnhandledKeyEvent(
        view: WebView?,
        event: KeyEvent?
    ) = delegate.onUnhandledKeyEvent(view, event)

    /**
     * Intercepts resource requests for the given URL and notifies the content listener.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // Notify the listener only if the view and URL are valid.
        if ((view != null) && (url != null)) {
            // WebView calls this off the main thread, so detectAdInRequestUrl runs on that
            // background thread too.
            contentListener.detectAdInRequestUrl(view, url)
        }

        // The delegate's response is returned unchanged; detection never replaces or blocks the
        // resource.
        return delegate.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideKeyEvent(
        view: WebView?,
        event: KeyEvent?
    ) = delegate.shouldOverrideKeyEvent(view, event)

    /**
     * Handles URL loading override, with custom handling for bridge URLs.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String?
    ): Boolean {
        // If URL is null, delegate immediately.
        if(url == null) return delegate.shouldOverrideUrlLoading(view, url)

        // Try to handle the bridge URL first; if successful, override the loading.
        if (bridgeHandler?.handleBridgeUrl(view, url) == true)return true

        // Parse and open the URL if conditions are met (e.g., prefixed with "bridge://open/url?value=")
        val (openUrl, shouldOpen) = urlParser.check(url)
        // This runs only for URLs the bridge handler did not consume. A true return there skips
        // this and the delegate.
        openUrlIfRequested(view, contentListener, openUrl to shouldOpen)

        // The delegate still decides whether loading is overridden, so a URL opened externally can
        // also load in this WebView.
        return delegate.shouldOverrideUrlLoading(view, url)
    }

    // === Additional overrides for modern Android APIs handling errors and resources ===

    // These follow similar patterns to the above ones.

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) = delegate.onReceivedError(view, request, error)

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (view != null) {
            // If request is null this gives the string "null", which is still passed to the
            // listener.
            val requestUrl = request?.url.toString()
            contentListener.detectAdInRequestUrl(view, requestUrl)
        }

        return delegate.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?
    ): Boolean {
        // A null request skips the bridge and open-URL checks.
        if(request == null) return delegate.shouldOverrideUrlLoading(view, request)

        // Convert URL to string for processing.
        val urlStr = request.url.toString()

        // Same order as the String overload: bridge first, then the open-URL check, then the
        // delegate.
        if (bridgeHandler?.handleBridgeUrl(view, urlStr) == true) return true

        val (openUrl, shouldOpen) = urlParser.check(urlStr)
        openUrlIfRequested(view, contentListener, openUrl to shouldOpen)

        return delegate.shouldOverrideUrlLoading(view, request)
    }
}
