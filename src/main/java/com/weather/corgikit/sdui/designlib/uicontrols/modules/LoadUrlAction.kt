package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.webkit.WebView

/**
 * Loads the specified URL into the provided WebView.
 * Here we handle a direct call for [WebView.loadUrl] on the [WebView].
 *
 * @property webView The WebView instance to load content into.
 * @property urlWithoutAnchor The URL to load, without any anchor.
 */
internal class LoadUrlAction(
    private val webView: WebView?,
    private val urlWithoutAnchor: String
) {
    /**
     * Does nothing when webView is null; marked suspend but never suspends.
     */
    suspend operator fun invoke() { webView?.loadUrl(urlWithoutAnchor) }
}
