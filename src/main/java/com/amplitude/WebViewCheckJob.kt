/*
 * When invoked, suspends until the channel has run establishChannel for the given WebView.
 */
package com.amplitude

import android.webkit.WebView

/**
 * Webview check job for asynchronous session replay checks.
 */
internal class WebViewCheckJob(private val session: WebViewRecordingChannel, private val webView: WebView) {
    suspend operator fun invoke() {
        session.establishChannel(webView)
    }
}
