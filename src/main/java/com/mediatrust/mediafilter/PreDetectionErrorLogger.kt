/*
 * Logs why pre-detection could not run for a web view, then hands that web view to the injector as
 * a pre-injection error.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.mediatrust.mediafilter.InjectionErrorType.*

class PreDetectionErrorLogger(
    val sdk: WebViewFilterManager
) {

    // Whatever the reason, the web view is then marked PRE_INJECTION_ERROR.
    fun logPreDetectionFailure(
        webView: WebView,
        reason: InjectionErrorType
    ) {
        when (reason) {
            WEB_VIEW_DELEGATE_UNAVAILABLE ->
                Logger2.logVerbose("MediaFilterSdk", "Can't use pre-detection. WebView: ${Integer.toHexString(System.identityHashCode(webView))}")
            WEB_VIEW_DELEGATE_NOT_SUPPORTED ->
                Logger2.logVerbose("MediaFilterSdk", "Can't use pre-detection, delegate isn't supported. WebView: ${Integer.toHexString(System.identityHashCode(webView))}. WebView delegate: ${webView::class.java.name}")
            EMPTY_HTML ->
                Logger2.logVerbose("MediaFilterSdk", "Can't use pre-detection, empty HTML. WebView: ${Integer.toHexString(System.identityHashCode(webView))}")
        }
        sdk.injector.handleInjection(webView, InjectionState.PRE_INJECTION_ERROR)
    }
}
