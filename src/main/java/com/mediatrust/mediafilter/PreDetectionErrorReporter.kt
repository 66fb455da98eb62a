/*
 * Logs why pre-detection could not be used for a WebView and then marks that WebView's injection
 * stage as PRE_INJECTION_ERROR.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

internal class PreDetectionErrorReporter(
    private val engine: AdFilterController,
) {
    fun reportPreDetectionFailure(
        webView: WebView,
        reason: PreDetectionFailureReason,
    ) {
        // Messages name the WebView by its identity hash in hex, which does not depend on any
        // overridden hashCode.
        when (reason) {
            PreDetectionFailureReason.DISABLED -> {
                MediaFilterLogger.logVerbose(
                    "MediaFilterSdk",
                    "Can't use pre-detection. WebView: ${Integer.toHexString(System.identityHashCode(webView))}"
                )
            }
            PreDetectionFailureReason.APP_NOT_ALLOWED -> {
                MediaFilterLogger.logVerbose(
                    "MediaFilterSdk",
                    "Can't use pre-detection, delegate isn't supported. WebView: ${Integer.toHexString(System.identityHashCode(webView))}. WebView delegate: ${webView.javaClass.name}"
                )
            }
            PreDetectionFailureReason.EMPTY_HTML -> {
                MediaFilterLogger.logVerbose(
                    "MediaFilterSdk",
                    "Can't use pre-detection, empty HTML. WebView: ${Integer.toHexString(System.identityHashCode(webView))}"
                )
            }
        }
        // Runs for every reason after logging, so each failure leaves the same stage recorded in
        // the registry.
        engine.registry.updateInjectionStage(
            webView,
            InjectionStage.PRE_INJECTION_ERROR
        )
    }
}
