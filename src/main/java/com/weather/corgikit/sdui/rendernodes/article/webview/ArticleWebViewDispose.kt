package com.weather.corgikit.sdui.rendernodes.article.webview

import androidx.compose.runtime.DisposableEffectResult

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Cleanup logic for disposing WebView.
 */
internal class ArticleWebViewDispose(
    private val navigationController: ArticleWebViewNavigationController,
    private val logger: Logger
) : DisposableEffectResult {

    override fun dispose() {
        // Ask the page to flush its pending article data, if it provides a flush hook
        navigationController.evaluateJavascript(
            "window.__twcArticleFlush && window.__twcArticleFlush();"
        )
        // Release this screen's WebView reference from the navigation controller
        navigationController.detach()
        logger.d("ArticleWebView", LoggingMetaTags.articleWebView) {
            "WebView detached from navigation controller"
        }
    }
}
