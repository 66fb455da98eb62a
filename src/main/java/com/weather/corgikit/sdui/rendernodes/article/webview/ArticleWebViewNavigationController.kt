package com.weather.corgikit.sdui.rendernodes.article.webview

import android.webkit.WebView

/**
 * Holds the article page's WebView between its creation ([attach]) and its disposal ([detach]), so
 * the system back handler and the nav bar chevron share one history: [goBack] steps back within
 * the WebView while it has history, and reports false when the page itself should be popped.
 */
class ArticleWebViewNavigationController {
    private var webView: WebView? = null

    fun attach(webView: WebView) {
        this.webView = webView
    }

    fun detach() {
        webView = null
    }

    /** Steps back in the attached WebView's history; false with no WebView or no history. */
    fun goBack(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }
}
