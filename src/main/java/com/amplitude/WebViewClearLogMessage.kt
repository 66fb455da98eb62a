/*
 * Builds a message on invocation that holds the channel's lastUrl as read at that moment.
 */
package com.amplitude

internal class WebViewClearLogMessage(private val target: WebViewRecordingChannel) : () -> String {
    override fun invoke(): String = "[Webview] Clearing WebViewData for URL: ${target.lastUrl}"
}
