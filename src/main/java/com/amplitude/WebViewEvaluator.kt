/*
 * Turns WebView.evaluateJavascript's callback into a suspending call that returns whatever value
 * JavascriptResultCallback resumes the continuation with.
 */
package com.amplitude

import android.webkit.WebView
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WebViewEvaluator {
    companion object {
        suspend fun evaluateJs(view: WebView, script: String): String? = suspendCancellableCoroutine<String?> { continuation ->
            view.evaluateJavascript(script, JavascriptResultCallback(continuation))
        }
    }
}
