/*
 * Holds the two post-injection steps applied to a WebView: swapping in a client that watches
 * redirects, and evaluating the sampling script. Both are companion helpers that take the injector
 * only as context. Failures in the redirect bridge are rethrown, while sampling failures,
 * including a missing script, are only logged.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

class ScriptInjector2(
    val registry: WebViewRegistry,
) {
    companion object {
        /**
         * Injects the sampling script into the view.
         * @param view The WebView to inject the sampling script into
         */
        internal fun injectSamplingScript(p: ScriptInjector2, view: WebView) {
            try {
                val script = ServiceLocator.configuration().samplingScript.value
                // A null script throws here and lands in the catch, so nothing is evaluated and
                // nothing propagates.
                view.evaluateJavascript(script!!, null)
            } catch (e: Exception) {
                Logger.log("Post Injection. Can't inject sampling script")
            }
        }

        /**
         * Sets up the JavaScript bridge for redirect detection by installing a
         * RedirectingWebViewClient with a RedirectInterceptor on the view.
         * Rethrows if the client can't be replaced.
         */
        internal fun installRedirectBridge(p: ScriptInjector2, view: WebView, callback: ContentListener) {
            try {
                Logger.debug(TAG, "Installing redirect JS bridge")
                val interceptor = RedirectInterceptor(callback)
                val originalWebViewClient = WebViewScripts.getWebViewClientSafe(view)
                val webViewClient =
                    if (originalWebViewClient is RedirectingWebViewClient) {
                        originalWebViewClient.also { it.redirectInterceptor = interceptor }
                    } else {
                        RedirectingWebViewClient(originalWebViewClient, callback).apply { redirectInterceptor = interceptor }
                    }
                view.setWebViewClient(webViewClient)
            } catch (e: Exception) {
                Logger.log("Post Injection. Can't replace webViewClient")
                throw e
            }
        }

        private const val TAG = "MediaFilterSdk"
    }
}
