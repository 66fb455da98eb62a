/*
 * Runs JavaScript in WebViews and allows at most one injectScriptOnce evaluation in flight per
 * view, tracked by hashCode in injectingWebViews. ScriptInjectionJob frees the key when the result
 * arrives.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

//Class definition for script injection
internal object WebViewScripts {

    //Data structure instance to keep track of webviews being injected with scripts currently
    val injectingWebViews = CopyOnWriteArraySet<Int>()

    //interaction surface with webviews
    fun evaluateScript(
        webView: WebView,
        script: String,
        callback: ((String) -> Unit)?
    ) {
        webView.evaluateJavascript(script) { result ->
            invokeCallback(callback, result)
        }
    }

    /**
     * A call for a view that is already being injected is dropped rather than queued, and its
     * callback never runs. The job is launched on the main dispatcher because WebView methods must
     * be called on the UI thread.
     */
    fun injectScriptOnce(wv: WebView,s: String,fn: ((String) -> Unit)?) {
        val key = wv.hashCode()
        if (!injectingWebViews.add(key)) return
        CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
            ScriptInjectionJob(wv, s, fn, key).run()
        }
    }

    fun getWebViewClientSafe(view: WebView): WebViewClient {
        return try {
            // If the getter throws, a new default WebViewClient is returned in place of the view's
            // own client.
            view.webViewClient
        } catch (e: Exception) {
            MediaFilterLogger.logWarningWithException(
                "MediaFilterSdk",
                "Can't intercept webViewClient",
                e
            )
            WebViewClient()
        }

    }

    fun invokeCallback(callback: ((String) -> Unit)?, result: String) {
        callback?.invoke(result)
    }
}
