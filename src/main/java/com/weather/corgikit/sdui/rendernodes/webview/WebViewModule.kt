/*
 * Shows a block of HTML in a web view with JavaScript on, and sends link taps and load failures
 * elsewhere. The HTML string is loaded directly through a custom WebViewClient. Tapped links are
 * reported to the analytics handler and then opened through an InAppWebView action instead of in
 * place. Request, HTTP and SSL failures are logged through logError under this tag and the webview
 * meta tags.
 */
package com.weather.corgikit.sdui.rendernodes.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.designlib.uicontrols.modules.MainWebView
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

private const val TAG = "WebViewModule"

// Sends an error message to every adapter whose filter accepts the tag and meta tags.
private fun logError(
    logger: Logger,
    message: () -> String,
) {
    val tags = LoggingMetaTags.webview
    // The any check runs first so the message lambda is never evaluated when no adapter would
    // accept the entry.
    if (logger.adapters.any { adapter: LogAdapter -> adapter.filter.e(TAG, tags) }) {
        // Built once and shared by every accepting adapter.
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, tags)) {
                adapter.e(TAG, tags.distinct(), null, text)
            }
        }
    }
}

@Composable
fun WebViewModule(
    modifier: Modifier,
    content: String,
    analyticsHyperLinksClickHandler: AnalyticsHyperLinksClickHandler = koinInject<AnalyticsHyperLinksClickHandler>(),
    logger: Logger = koinInject<Logger>(),
) {
    val mWebViewClient =
        object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?,
            ): Boolean {
                // A null url skips tracking and opening but still returns true below.
                url?.let {
                    analyticsHyperLinksClickHandler.trackHyperLink(it)
                    InAppWebView(
                        it,
                        "inAppWebView",
                    ).invoke()
                }
                // Returning true keeps the WebView from navigating itself; every link leaves
                // through the action above.
                return true
            }

            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // The base handlers run before logging so default WebViewClient behavior is kept.
                super.onReceivedError(webView, request, error)
                logError(logger) {
                    "onReceivedError: errorCode=${error?.errorCode}" +
                        " description=${error?.description}, request:${request?.url}"
                }
            }

            override fun onReceivedHttpError(
                webView: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(webView, request, errorResponse)
                logError(logger) {
                    "onReceivedHttpError, request:${request?.url}" +
                        ", responseCode=${errorResponse?.statusCode}" +
                        ", reason=${errorResponse?.reasonPhrase}"
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // The base implementation cancels the load, so SSL failures are logged but not
                // bypassed.
                super.onReceivedSslError(view, handler, error)
                logError(logger) {
                    "onReceivedSslError; url=${error?.url}, errorCode${error?.primaryError}"
                }
            }
        }
    MainWebView(
        onCreateWebView = { webView ->
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        },
        modifier = modifier,
        webViewClient = mWebViewClient,
        backgroundColor = 0,
        javaScriptEnabled = true,
        layerType = 1,
    )
}
