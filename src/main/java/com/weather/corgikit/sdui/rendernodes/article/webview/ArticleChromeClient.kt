package com.weather.corgikit.sdui.rendernodes.article.webview

import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.article.ArticleData
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands an article link to [linkHandler] on behalf of the article [article] shown in module
 * [moduleId], so the link is routed as the article's provider's link.
 */
internal suspend fun handleArticleLink(
    linkHandler: ArticleLinkHandler,
    url: String,
    moduleId: String,
    article: ArticleData,
) {
    linkHandler.handleLink(url, moduleId, article.providerName)
}

/**
 * Chrome client of the article WebView: page console messages go to the debug log, and links the
 * page opens in a new window (window.open, target="_blank") are handed to [linkHandler] instead of
 * opening a window.
 */
internal class ArticleChromeClient(
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val linkHandler: ArticleLinkHandler,
    private val moduleId: String,
    private val article: ArticleData,
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
            "console: ${consoleMessage?.message()} (${consoleMessage?.sourceId()}:${consoleMessage?.lineNumber()})"
        }
        return true
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val context = view?.context ?: return false
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        // The new window's WebView only catches the URL the page asked it to load.
        val catcher = WebView(context)
        catcher.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url != null) {
                    logger.d("ArticleWebView", LoggingMetaTags.articleWebView) { "new window link: $url" }
                    coroutineScope.launch { handleArticleLink(linkHandler, url, moduleId, article) }
                }
                view?.destroy()
                return true
            }
        }
        transport.webView = catcher
        resultMsg.sendToTarget()
        return true
    }
}
