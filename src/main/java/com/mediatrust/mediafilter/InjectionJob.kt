package com.mediatrust.mediafilter

/**
 * Delivers a script result and releases the WebView for further evaluation.
 */
internal object InjectionJob {
    fun onScriptResult(callback: ((String) -> Unit)?, webViewId: Int, result: String) {
        // Releases the view id after the callback, so evaluateOnce accepts the next script for
        // that WebView.
        callback?.invoke(result)
        ActiveWebViews.injectedViews.remove(webViewId)
    }
}
