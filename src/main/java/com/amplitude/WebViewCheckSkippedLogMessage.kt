/*
 * Fixed message, built on invocation, for a WebView check skipped because another check is already
 * running.
 */
package com.amplitude

internal object WebViewCheckSkippedLogMessage : () -> String {
    override fun invoke(): String = "[Webview] Check skipped: another check is already in progress"
}
