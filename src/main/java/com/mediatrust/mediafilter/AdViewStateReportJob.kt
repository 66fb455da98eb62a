/*
 * Reports a change in an ad web view's state as a script. It looks up the view's subscription and
 * stops unless that subscription has an incident. It then builds an AdViewStateChangedEvent from
 * the view's info, the subscription's viewable and cached flags and the given change time, fills
 * the ad-view-state template and hands the script to the loader.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

import kotlin.text.isWhitespace

internal class AdViewStateReportJob(
    private val reporter: ReportingService,
    private val view: WebView,
    private val adViewChangedDate: Long
) {
    suspend fun run() {
        val subscription = reporter.subscriptions.findSubscription(view)
        // With no subscription for this view, an error is logged and nothing is reported.
        if (subscription == null) {
            Logger.logError("MediaFilterSdk", "Can't get subscription for ad_view_state_updated event.")
            return
        }

        // Without an incident the update is dropped, leaving only a debug log line.
        if (subscription.incident == null) {
            Logger.logDebug("MediaFilterSdk", "There is no incident so ad_view_state_updated event is ignored.")
            return
        }

        val adViewInfo = reporter.infoProvider.getAdViewInfo(view)
        val isViewable = subscription.isViewable
        val isCached = subscription.isCached

        val event = AdViewStateChangedEvent(
            adViewInfo, isViewable, isCached, adViewChangedDate)

        Logger.logDebugLazy { "Report event: " + event.toString().filterNot { it.isWhitespace() } }

        reporter.reportBuilder.run {
            val commonInfo = reporter.infoProvider.commonInfo.value
            val sessionId = adViewInfo.sessionId
            val sdkInfo = reporter.infoProvider.sdkInfo.value
            // The !! throws if the ad-view-state template has not been loaded yet.
            val traceMessageTemplate = repository.templates.adViewStateTemplate.value!!

            val traceMessage = traceMessageTemplate
                .fillScriptTemplate(commonInfo)
                .replace("[[SESSION_ID]]", sessionId)
                .replace("[[EVENT_TYPE]]", "sdk-ad-view-state-changed")
                .replace("[[WEB_VIEW_DELEGATE]]", adViewInfo.webViewDelegate)
                .replace("[[SDK_VERSION]]", "1.6.2")
                .replace("\"[[VIEWABLE]]\"", (event.isViewable == true).toString())
                .replace("\"[[CACHED]]\"", event.isPrecached.toString())
                .replace("\"[[TIMESTAMP]]\"", event.timestampMillis.toString())

            reporter.scriptLoader.loadScript(traceMessage)
        }
    }
}
