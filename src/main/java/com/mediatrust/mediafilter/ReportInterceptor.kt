/*
 * Queues raw script events per web view and turns registered violations into security reports
 * through the host controller. Events and registry entries are keyed by the web view's hashCode,
 * and each map is guarded by its own lock in the host registry.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.mediatrust.mediafilter.model.ViolationDetails

class ReportInterceptor(
    private val host: AdFilterController
) : ContentListener {


    fun interceptEvent(webView: WebView, report: TmtJsEvent) {
        MediaFilterLogger.logVerbose(
            "MediaFilterSdk",
            "The event is intercepted. WebView: ${Integer.toHexString(System.identityHashCode(webView))}" +
                    ", Event data: $report"
        )

        val webViewRegistry = this.host.registry

        val reportLock = host.registry.reportLock
        // Under reportLock, the first event for a web view creates its list and later events
        // append to it, so events keep their arrival order.
        synchronized(reportLock) {
            val pendingReports = webViewRegistry.pendingReports
            val reports = pendingReports[webView.hashCode()]
            if (reports != null) {
                reports.add(report)
            } else {
                pendingReports[webView.hashCode()] = mutableListOf(report)
            }
        }
    }

    fun reportIncident(webView: WebView, violationDetails: ViolationDetails) {
        val webViewRegistry = this.host.registry
        // The violation is stored first so that the lookup below can see it.
        webViewRegistry.updateEntry(webView, violationData = violationDetails)
        MediaFilterLogger.logInfo(
            "MediaFilterSdk",
            "Incident registered: ${violationDetails.actionType}, [$webView]"
        )
        val webViewEntries = webViewRegistry.webViewStates
        val adInfo = synchronized(webViewRegistry.registryLock) {
            // The entry is returned only when it holds both violation data and ad info; otherwise
            // this call sends no report.
            webViewEntries[webView.hashCode()]?.takeIf { it.violationData != null && it.adInfo != null }
        }

        if (adInfo != null) {
            val webViewInfo =
                this.host.infoFetcher.getWebViewInfo(webView)


            this.host.reportSecurityViolation(
                webViewInfo = webViewInfo,
                source = adInfo.violationData,
                fullEvent = violationDetails,
                additionalIndicators = adInfo.indicators,
                errorCode = adInfo.errorCode,
                errorMessage = adInfo.errorMessage,
            )
        }
    }
}
