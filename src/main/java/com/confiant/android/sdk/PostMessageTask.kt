/*
 * Runnable that dispatches one bridge message string from a WebView to the Confiant instance,
 * choosing the handler by prefix and passing only the text after that prefix. An unknown prefix, a
 * werror returned by the werror handler, or any thrown exception becomes an Error. That Error is
 * logged and, when the werror factory builds a werror from it with the current config, sent as a
 * werror. Config is read under confiant.lock.
 */
package com.confiant.android.sdk

import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.concurrent.withLock

@Instrumented
internal class PostMessageTask(private val confiant: Confiant,
                               private val message: String,
                               private val webView: WebView) : Runnable {
    override fun run() {
        val error: Error? = try {
            // Prefixes are checked in order, so the first match wins. Only the werror branch
            // yields an error to report, and the other two branches yield null after their call.
            when {
                message.startsWith(Messages.Protocol.BridgeName.werrorPrefix) ->
                    confiant.submitWerrorFromWebView(webView, message.drop(Messages.Protocol.BridgeName.werrorPrefixLength))
                message.startsWith(Messages.Protocol.BridgeName.detectionReportPrefix) -> {
                    confiant.submitDetectionReport(webView, message.drop(Messages.Protocol.BridgeName.detectionReportPrefixLength))
                    null
                }
                message.startsWith(Messages.Protocol.BridgeName.finishScanPrefix) -> {
                    confiant.finishScan(webView, message.drop(Messages.Protocol.BridgeName.finishScanPrefixLength))
                    null
                }
                else -> Error.PostMessageUnknownMessage.from(message)
            }
        } catch (e: Throwable) {
            // A throw from any handler is turned into an Unexpected error, so it goes through the
            // same reporting path as an unknown message.
            val unexpected = Error.Unexpected.from(e)
            try {
                // The log call has its own guard, so a failing logger cannot stop the unexpected
                // error from being reported below.
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
            } catch (e1: Throwable) {
            }
            unexpected
        }
        if (error != null) {
            // Any failure while reporting is swallowed here.
            try {
                // Config is snapshotted while holding confiant.lock and used after the lock is
                // released.
                val config = confiant.lock.withLock { confiant.state.snapshot().config() }
                val localizedMessage = error.localizedMessage
                LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                val werror = Werror.Factory.fromError(error, config, Confiant.werrorLevel())
                // A null werror from the factory means nothing is sent for this error.
                if (werror != null) {
                    Confiant.sendWerror(werror, config)
                }
            } catch (e: Throwable) {
            }
        }
    }
}
