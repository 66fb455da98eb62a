/*
 * Runs a script on a WebView only when no earlier run on that view is still pending, tracking
 * views by hashCode in a shared concurrent set. The id is added before the launch on the main
 * dispatcher, and InjectionJob removes it after the result reaches the caller's callback. It also
 * returns a view's client, falling back to a new default client when the lookup throws.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Routes script execution and WebView client access.
 */
internal object ActiveWebViews {
    val injectedViews = CopyOnWriteArraySet<Int>()

    /**
     * Evaluate [script] on [webView]. Prevents duplicate injections.
     *
     * @param callback receives the result of the evaluation
     */
    fun evaluateOnce(
        webView: WebView,
        script: String,
        callback: ((String) -> Unit)?
    ) {
        val wvId = webView.hashCode()
        // While this view's id is present, further calls do nothing and their callbacks never
        // fire.
        if (!injectedViews.contains(wvId)) {
            injectedViews.add(wvId)
            CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
                evaluateScript(webView, script) { result ->
                    InjectionJob.onScriptResult(callback, wvId, result)
                }
            }
        }
    }

    private fun evaluateScript(
        webView: WebView,
        script: String,
        callback: ((String) -> Unit)?
    ) {
        webView.evaluateJavascript(script) {
            onScriptResult(callback, it)
        }
    }

    @Suppress("detekt:SwallowedException")
    fun getWebViewClient2(view: WebView): WebViewClient {
        return try {
            view.getWebViewClient()
        } catch (e: Exception) {
            Logger2.logWarnWithThrowable(
                "MediaFilterSdk",
                "Can't intercept webViewClient",
                e
            )
            // Callers always get a usable client this way, though not the view's own one.
            WebViewClient()
        }
    }

    private fun onScriptResult(callback: ((String) -> Unit)?, log: String) {
        callback?.invoke(log)
    }
}
