package com.confiant.android.sdk

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock

/*
    This class *should* be initialized with valid Confiant instance
 */
@ConfiantAPIRuntime
@Instrumented
internal class WebView_Interface {
    /**
     * Weak references keep this bridge from holding the instance or the WebView alive. Either may
     * be gone when a message arrives.
     */
    private val instanceRef : WeakReference<Confiant>
    private val webViewRef  : WeakReference<WebView>

    internal constructor(instance: Confiant, webView: WebView) {
        instanceRef = WeakReference(instance)
        webViewRef  = WeakReference(webView)
    }

    /**
     * JavaScript calls this on a background thread. The work is posted to the main thread, where
     * WebView methods must run.
     */
    @JavascriptInterface
    @ConfiantAPIRuntime
    fun postMessage(body: String) {
        // A missing instance becomes a failure. A report is sent below only when a config
        // accompanies it.
        val pairConfigAndInstor: Pair<Result<Confiant, Error>, Config?> = try {
            val instance = instanceRef.get()
            if (instance == null) {
                Result.Failure<Confiant, Error>(Error.PostMessageInstanceMissing) to null
            } else {
                Result.Success<Confiant, Error>(instance) to null
            }
        } catch (e: Throwable) {
            val unexpected = Error.Unexpected.from(e)
            try {
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
            } catch (e1: Throwable) {
            }
            Result.Failure<Confiant, Error>(unexpected) to null
        }
        val result = pairConfigAndInstor.first
        try {
            if (result is Result.Failure) {
                val config = pairConfigAndInstor.second
                if (config != null) {
                    val error = result.error
                    val localizedMessage = error.localizedMessage
                    LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                    val werror = Werror.Factory.fromError(error, config, Confiant.werrorLevel())
                    if (werror != null) {
                        Confiant.sendWerror(werror, config)
                    }
                }
            }
        } catch (e: Throwable) {
        }

        // A failure ends here with nothing further done.
        when (result) {
            is Result.Success -> {
                val confiant = result.value
                var error: Error? = null
                try {
                    // The WebView may already be collected, and that case is reported rather than
                    // thrown.
                    val webView = webViewRef.get()
                    if (webView == null) {
                        error = Error.PostMessageWebViewMissing
                    } else {
                        // Dispatch is asynchronous, so errors raised inside the task are reported
                        // by the task itself, not here.
                        MainThreadExecutor.execute(PostMessageTask(confiant, body, webView))
                    }
                } catch (e: Throwable) {
                    error = Error.Unexpected.from(e)
                    try {
                        LogInstrumentation.e("ConfiantSDK", "Unexpected error $error")
                    } catch (e1: Throwable) {
                    }
                }
                // Every reporting step is guarded, so postMessage never throws back into
                // JavaScript.
                if (error != null) {
                    try {
                        // The config is read from a state snapshot under the instance lock, then
                        // used outside it.
                        val config = confiant.lock.withLock { confiant.state.snapshot().config() }
                        val localizedMessage = error.localizedMessage
                        LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                        val werror = Werror.Factory.fromError(error, config, Confiant.werrorLevel())
                        if (werror != null) {
                            Confiant.sendWerror(werror, config)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            is Result.Failure -> {}
        }
    }
}
