/*
 * Runs one WebView check at a time under the channel's mutex, limited to 500 ms.
 */
package com.amplitude

import android.webkit.WebView

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeout

class EmbeddedViewRequestTask(
    private val handler: WebViewRecordingChannel,
    private val webView: WebView,
) {
    suspend fun run() {
        // A held mutex means a check is already running, so this one is logged and skipped rather
        // than queued.
        if (!handler.channelMutex.tryLock()) {
            handler.logger?.logInfo(WebViewCheckSkippedLogMessage.instance)
            return
        }

        try {
            withTimeout(500) {
                WebViewCheckJob(handler, webView).invoke()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than logged, including the timeout raised by
            // withTimeout.
            if (e is CancellationException) {
                throw e
            }
            val logger = handler.logger
            logger?.logException(e, WebViewCheckErrorLogMessage(e))
        } finally {
            // The early return comes before the try, so unlock only follows a successful tryLock.
            handler.channelMutex.unlock()
        }
    }
}
