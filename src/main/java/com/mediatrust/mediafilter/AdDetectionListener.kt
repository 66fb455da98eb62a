/*
 * Runs when an interceptor spots a new ad WebView, delegating script injection to the controller's
 * injector. The injector's callback lets the controller dispatch a pre-rendering event when
 * injection succeeded. Any injection failure is reported to the error listener as ERROR and
 * returned as a FAIL result with no HTML.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

internal class AdDetectionListener(
    private val installer: AdFlowController,
    private val contentListener: ContentListener,
    private val errorListener: PreDetectionErrorReporter
) : NodeType {

    override fun detectAndInstall(webView: WebView, url: String, sourceHtml: String):
            InjectionResult {
        MediaFilterLogger.logInfo("MediaFilterSdk", "Detected new Ad [$webView]")
        return try {
            // The outer status is SUCCESS whenever injectScript returns; the callback sees the
            // injector's own status, which may be SKIP.
            InjectionResult(
                installer.injector.injectScript(
                    webView,
                    sourceHtml,
                    contentListener,
                    { injectionResult -> installer.onInjectionResult(webView, injectionResult) }
                ),
                AdDetectionState.SUCCESS
            )
        } catch (e: Exception) {
            MediaFilterLogger.logWarning("Can't install script [$webView]")
            errorListener.reportPreDetectionFailure(webView, DetectionStatus.ERROR)
            InjectionResult(null, AdDetectionState.FAIL)
        }
    }

    companion object {
        private fun AdFlowController.onInjectionResult(
            webView: WebView,
            injectionResult: InjectionResult
        ) {
            // Only a SUCCESS result dispatches the event; SKIP sends nothing.
            if(injectionResult.status == AdDetectionState.SUCCESS) {
                reportingService.dispatchEvent(PreRenderingInjectionEvent(
                    infoFetcher.getWebViewInfo(webView), InjectionType.PRE_RENDERING
                ))
            }
        }
    }
}
