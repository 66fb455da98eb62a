package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.webkit.WebView

/**
 * Loads the specified content into the provided WebView.
 * Here we handle a direct call for [WebView.loadDataWithBaseURL] on the [WebView].
 *
 * @property webView The WebView instance to load content into.
 * @property urlWithoutAnchor The URL to load, without any anchor.
 * @property responseBody The content to load into the WebView.
 */

internal class LoadDataAction(
    private val webView: WebView?,
    private val urlWithoutAnchor: String,
    private val responseBody: String
) {
    suspend operator fun invoke() {
        // The page URL serves as base so relative links resolve against it; the body is always
        // treated as UTF-8 HTML, whatever the response type.
        webView?.loadDataWithBaseURL(
            urlWithoutAnchor,
            responseBody,
            "text/html",
            "UTF-8",
            null
        )
    }
}
