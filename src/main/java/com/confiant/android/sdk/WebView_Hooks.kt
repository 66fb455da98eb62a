/*
 * Replacement body for WebView.loadDataWithBaseURL that lets the Confiant instance rewrite HTML
 * before the real load runs. It uses the ready instance or, failing that, the pending one. Only a
 * ready instance processes HTML, and only on a view that is not the scanning WebView; a processing
 * failure falls back to the original HTML. The original method is then called with the hook
 * paused, and errors are sent through the instance or logged.
 */
package com.confiant.android.sdk

import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.concurrent.withLock

@Instrumented
internal abstract class WebView_Hooks protected constructor() : WebView(/* context = */ null) {

    @ConfiantAPIRuntime
    @ConfiantDoNotOptimize
    override fun loadDataWithBaseURL(baseUrl: String?, originalHTMLString: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        val view = Runtime.unsafeCastToWebView(this)
        try {
            // instance and pendingInstance are read under two separate lock acquisitions, so they
            // come from different moments.
            val instance = Confiant.instanceLock.withLock { Confiant.instance }
            // The flag tells whether the instance is fully set up or still pending
            val pairInstanceAndComplete: Result<Pair<Confiant, Boolean>, Error> = if (instance == null) {
                val pendingInstance = Confiant.instanceLock.withLock { Confiant.pendingInstance }
                if (pendingInstance == null) {
                    Result.Failure(Error.HookLMissingInstance)
                } else {
                    Result.Success(pendingInstance to false)
                }
            } else {
                Result.Success(instance to true)
            }
            when (pairInstanceAndComplete) {
                is Result.Success -> {
                    val (confiant, isComplete) = pairInstanceAndComplete.value
                    val runtimeId = confiant.runtimeId
                    val error: Error?
                    if (runtimeId == null) {
                        // Without runtimeId the hook cannot be paused, so the original load is
                        // skipped entirely and only this error is sent.
                        error = Error.HookMissingStash
                    } else {
                        val processed: Result<String, Error> = if (!isComplete) {
                            LogInstrumentation.e("ConfiantSDK", "passby ildwbu")
                            // With a pending instance the HTML is left unprocessed: the original
                            // HTML still loads and HookUsingIncompleteInstance is reported.
                            Result.Failure(Error.HookUsingIncompleteInstance)
                        } else {
                            val canonicalName = view.javaClass.canonicalName
                            // A view whose class has no canonical name is treated as the scanning
                            // WebView. So is every view when the scanning class name is unknown.
                            // In both cases the HTML passes through unchanged.
                            val isScanningWebView = if (canonicalName != null) {
                                val scanningName = ConfiantNativeScanningWebView_a2dcc428_1ed3_4e45_887e_7ffe44c4ac7d.canonicalClassName
                                if (scanningName != null) canonicalName == scanningName else true
                            } else {
                                true
                            }
                            if (isScanningWebView) {
                                Result.Success(originalHTMLString)
                            } else {
                                confiant.processWebView(view, originalHTMLString, baseUrl)
                            }
                        }
                        // On failure the original HTML is loaded and the error is reported
                        val (html, processingError) = when (processed) {
                            is Result.Success -> processed.value to null
                            is Result.Failure -> originalHTMLString to processed.error
                        }
                        error = processingError
                        // Policy 1 calls the method directly, policy 2 calls the original through
                        // the native runtime, and any other value is logged and then handled like
                        // 1. In every branch the hook for runtimeId is paused around the call and
                        // unpaused in finally, so it resumes even if the load throws.
                        when (val originalCallPolicy = Runtime.originalCallPolicy) {
                            1 -> {
                                Runtime.pauseHook(runtimeId)
                                try {
                                    view.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl)
                                } finally {
                                    Runtime.unpauseHook(runtimeId)
                                }
                            }
                            2 -> {
                                Runtime.pauseHook(runtimeId)
                                try {
                                    Runtime.nativeInvokeCallOriginalVoidMethod(runtimeId, view, arrayOf(baseUrl, html, mimeType, encoding, historyUrl))
                                } finally {
                                    Runtime.unpauseHook(runtimeId)
                                }
                            }
                            else -> {
                                LogInstrumentation.e("ConfiantSDK", String.format("error call ldwbu op <%1\$d>", originalCallPolicy))
                                Runtime.pauseHook(runtimeId)
                                try {
                                    view.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl)
                                } finally {
                                    Runtime.unpauseHook(runtimeId)
                                }
                            }
                        }
                    }
                    // Send failures are swallowed so they cannot escape the hooked call.
                    if (error != null) {
                        try {
                            confiant.sendError(error)
                        } catch (e: Throwable) {
                        }
                    }
                }
                is Result.Failure -> Confiant.logError(pairInstanceAndComplete.error)
            }
        } catch (e: Throwable) {
            // Anything thrown here, including a throw from the original load, is logged instead of
            // reaching the caller of loadDataWithBaseURL.
            val unexpected = Error.Unexpected.from(e)
            Confiant.logError(unexpected)
        }
    }
}
