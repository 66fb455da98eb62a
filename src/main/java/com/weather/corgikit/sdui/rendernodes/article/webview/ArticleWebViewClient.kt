package com.weather.corgikit.sdui.rendernodes.article.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.article.ArticleData
import com.weather.util.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Custom WebViewClient that handles page lifecycle events and intercepts navigation.
 * Site links are reloaded in the article-webview render mode; other links go to the article link handler.
 */
internal class ArticleWebViewClient(
    private val logger: Logger,
    private val dprSdkConfigScript: String,
    private val heliosConfigScript: String,
    private val savedScrollY: Int,
    private val onScrollYSave: (Int) -> Unit,
    private val articleSessionStartTime: MutableLongState,
    private val isLoading: MutableState<Boolean>,
    private val onMainFrameLoadError: (Int, String, String) -> Unit,
    private val isDarkTheme: Boolean,
    private val baseUrl: String,
    private val coroutineScope: CoroutineScope,
    private val linkHandler: ArticleLinkHandler,
    private val moduleId: String,
    private val article: ArticleData
) : WebViewClient() {

    /**
     * Transforms a URL to use the article-webview render mode.
     * If the URL doesn't have a pathname, returns the original URL.
     */
    private fun transformToArticleWebViewUrl(originalUrl: String): String {
        // Any failure falls back to the original URL. Navigation then proceeds untransformed
        // rather than being dropped.
        return try {
            val uri = Uri.parse(originalUrl)
            val pathname = uri.path

            // An opaque URI such as a mailto: link has no path, so it is returned unchanged.
            if (pathname == null) {
                originalUrl
            } else {
                ArticleUrlBuilder.buildArticleWebViewUrl(pathname, isDarkTheme, logger, baseUrl)
            }
        } catch (e: Exception) {
            logger.e(
                "ArticleWebView",
                LoggingMetaTags.articleWebView,
                e,
            ) { "Failed to transform URL: $originalUrl" }
            originalUrl
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // This is the time since articleSessionStartTime, not since onPageStarted, which never
        // resets it.
        val loadTime = System.currentTimeMillis() - articleSessionStartTime.longValue
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "onPageFinished: url=$url, loadTime=${loadTime}ms" }

        // Hide loading indicator
        isLoading.value = false // Clear loading state when page finishes loading
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "Loading overlay hidden - page fully loaded" }

        // Restore scroll position if we saved one
        if (savedScrollY > 0) {
            // Posting defers the scroll until after this callback returns, instead of scrolling
            // during the finish callback.
            view?.post {
                view.scrollTo(0, savedScrollY)
            }
            // savedScrollY is fixed for this client. Only the externally held value is cleared
            // here.
            onScrollYSave(0) // Reset saved position
            logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "Scroll position restored to $savedScrollY after page load" }
        }
    }

    /**
     * Runs on every page start, including reloads of transformed URLs, so the config is
     * re-injected each time.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "onPageStarted: url=$url" }
        // Inject DPR SDK consent configuration as the page starts loading
        view?.evaluateJavascript(dprSdkConfigScript, null)
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "DPR SDK consent config injected: scriptLength=${dprSdkConfigScript.length}" }
        // Inject Helios configuration as the page starts loading, if there is one
        if (heliosConfigScript.isNotEmpty()) {
            // An empty Helios script means there is no config to inject.
            view?.evaluateJavascript(heliosConfigScript, null)
            logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "Helios config injected: scriptLength=${heliosConfigScript.length}" }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        logger.e("ArticleWebView", LoggingMetaTags.articleWebView) {
            "onReceivedError: url=${request?.url}, errorCode=${error?.errorCode}, description=${error?.description}, isForMainFrame=${request?.isForMainFrame}"
        }
        // Only surface errors for the main frame
        if (request?.isForMainFrame == true) {
            // A null error is reported as code -1 with "Unknown", and a missing URL as an empty
            // string.
            onMainFrameLoadError(
                error?.errorCode ?: -1,
                error?.description?.toString() ?: "Unknown",
                request.url?.toString() ?: ""
            )
        }
    }

    /**
     * Logging happens before super, which cancels the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        logger.e("ArticleWebView", LoggingMetaTags.articleWebView) {
            "onReceivedSslError: primaryError=${error?.primaryError}, url=${error?.url}"
        }
        // Let the default SSL error handling take effect (cancel the request)
        super.onReceivedSslError(view, handler, error)
    }
    
    /**
     * Intercepts navigation requests on the legacy callback.
     * Site links are reloaded in the article-webview render mode, chromeless URLs load normally
     * and all other links are passed to the article link handler.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Legacy overload, kept in step with the request-based overload below. Both must route
        // URLs the same way.
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
            "shouldOverrideUrlLoading (fallback): url=$url"
        }
        
        return when {
            // Matching is by substring anywhere in the URL, query included. Branch order matters:
            // site links that already carry render=chromeless skip this branch and fall to the
            // next one.
            url?.contains("news-site.example") == true && !url.contains("render=chromeless") -> {
                // Transform URL to the article-webview render mode
                val transformedUrl = transformToArticleWebViewUrl(url)
                logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
                    "Transforming news-site.example link: $transformedUrl"
                }
                // Load the transformed URL in the WebView instead of the original
                view?.loadUrl(transformedUrl)
                // Returning true after loadUrl keeps the WebView from also loading the original,
                // untransformed URL.
                true // We handled it, WebView should not load the URL again
            }
            // Allow chromeless URLs to load normally
            url?.contains("render=chromeless") == true -> {
                // Returning false lets the WebView load the URL itself, for any host that carries
                // render=chromeless.
                false
            }
            else -> {
                // For all other links, hand them to the article link handler
                url?.let {
                    // Save scroll position before handling link
                    view?.let { webView -> onScrollYSave(webView.scrollY) }
                    // The handler runs asynchronously. The scroll position is saved first, so it
                    // is captured before the handler acts on the link.
                    coroutineScope.launch {
                        handleArticleLink(linkHandler, it, moduleId, article)
                    }
                }
                // A null URL is also consumed here, with no scroll save and no handler call.
                true // Consume the navigation
            }
        }
    }

    /**
     * Intercepts navigation requests.
     * Returns true if we handled the navigation, false if WebView should handle it.
     * 
     * For site links: reloads the transformed URL in the WebView.
     * For chromeless URLs: Allows WebView to handle them (returns false).
     * For all other links: passes them to the article link handler.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
            "shouldOverrideUrlLoading: url=$url, isForMainFrame=${request?.isForMainFrame}, isRedirect=${request?.isRedirect}"
        }

        return when {
            // Same routing as the legacy overload. A change to one branch needs the same change
            // there.
            url?.contains("news-site.example") == true && !url.contains("render=chromeless") -> {
                // Transform URL to the article-webview render mode
                val transformedUrl = transformToArticleWebViewUrl(url)
                logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
                    "Transforming news-site.example link: $transformedUrl"
                }
                // Load the transformed URL in the WebView instead of the original
                view?.loadUrl(transformedUrl)
                true // We handled it, WebView should not load the URL again
            }
            // Allow chromeless URLs to load normally
            url?.contains("render=chromeless") == true -> {
                false
            }
            else -> {
                // For all other links, hand them to the article link handler
                url?.let {
                    // Save scroll position before handling link
                    view?.let { webView -> onScrollYSave(webView.scrollY) }
                    coroutineScope.launch {
                        handleArticleLink(linkHandler, it, moduleId, article)
                    }
                }
                // A null request or URL ends up here and is consumed with no action.
                true // Consume the navigation
            }
        }
    }
}
