/*
 * Builds a WebView check error text from the exception's message on invocation. That message may
 * be null.
 */
package com.amplitude

internal class WebViewCheckErrorLogMessage(private val cause: Exception) : () -> String {
    override fun invoke(): String = "[Webview] Error performing checks: ${cause.message}"
}
