package com.weather.helios.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Client of a popup window opened by a creative: every navigation is reported as a click-through,
 * opened externally, and the popup is then destroyed.
 */
internal class PopupViewClient(private val onClickThrough: (Uri) -> Unit) : WebViewClient() {
    /**
     * Every navigation, including the popup's very first, is handled here and never loaded in the
     * popup.
     */
    override fun shouldOverrideUrlLoading(popupView: WebView, request: WebResourceRequest): Boolean {
        onClickThrough(request.url)
        openExternally(popupView.context, request.url)
        // Destroy the popup on the next loop turn, outside this callback.
        popupView.post(popupView::destroy)
        // Returning true cancels the load in the popup.
        return true
    }
}
