/*
 * Runs one script evaluation on a WebView. When the result arrives, it passes the result to the
 * optional callback and then frees the view's key in WebViewScripts.injectingWebViews, so another
 * injection can start.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

//Class defination for a script injection task for webview
internal class ScriptInjectionJob(
    private val webView: WebView,
    private val script: String,
    private val callback: ((String) -> Unit)?,
    private val key: Int
) {
    //Evaluates the script and releases the webview's injection slot afterwards
    fun run() {
        WebViewScripts.evaluateScript(webView, script) { result ->
            onScriptResult(callback,key,result)
        }
    }
    companion object{
        //Callback metod for script evaluation result
        fun onScriptResult(
            callback: ((String) -> Unit)?,
            key: Int,
            result: String
        ) {
            callback?.invoke(result)
            // Without this removal, injectScriptOnce would skip the view forever.
            WebViewScripts.injectingWebViews.remove(key)
        }
    }

}
