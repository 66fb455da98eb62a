/*
 * Builds and sends the violation report for a native ad. It reads common, SDK and app info from
 * the dispatcher's fetcher, with the app info adjusted by the event's ad unit details. It merges
 * the ad info fetched from the view with those details, derives ad unit details from the view and
 * the violation JSON, then fills the violation template and sends it through the repository.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ActionType

internal class NativeViolationReportCoroutine(
    private val event: NativeViolationEvent,
    private val session: ReportDispatcher,
    private val adView: Any,
) {

    suspend fun run() {
        MediaFilterLogger.logVerbose(
            "MediaFilterSdk",
            "Report native violation event. Event: $event",
        )

        val filler = session.templatesHolder
        val commonInfo = session.infoFetcher.commonInfo.value
        val sdkInfo = session.infoFetcher.sdkInfo.value
        val appInfo = session.withAppName(
            session.infoFetcher.appInfo.value,
            event.adUnitDetails,
        )
        val responseInfo = session.mergeResponseInfo(
            session.infoFetcher.fetchAdInfo(adView),
            event.adUnitDetails,
        )
        val adUnitDetails = session.infoFetcher.fetchAdUnitDetails(
            adView,
            event.violationJson,
        )

        // The action type is mapped to the report's event wording: BLOCK becomes blocked and
        // NOTIFY becomes notified.
        val eventType = when (event.actionType) {
            ActionType.BLOCK -> "blocked"
            ActionType.NOTIFY -> "notified"
        }
        val template = filler.templateProvider.templates.violationTemplate.value!!
        // Each replace substitutes every occurrence of its placeholder, in this order. The web
        // view delegate and injection type placeholders are always emptied for native reports, and
        // the template must already be loaded.
        val body = ReportTemplateFiller.fillCommonInfo(template, commonInfo)
            .replace("[[REPORT_TYPE]]", event.reportType.value)
            .replace("[[SESSION_ID]]", event.sessionId)
            .replace("[[WEB_VIEW_DELEGATE]]", "")
            .replace("[[INJECTION_TYPE]]", "")
            .replace("[[EVENT_TYPE]]", eventType)
            .replace("[[APP_INFO]]", ReportTemplateFiller.appInfoJson(appInfo))
            .replace("[[SDK_VERSION]]", sdkInfo.sdkVersion)
            .replace("[[FILTER]]", event.violationJson)
            .replace("[[AD_INFO]]", ReportTemplateFiller.adInfoJson(responseInfo, adUnitDetails))
            .replace("[[HTML]]", event.extractedData)
            .replace("[[TRIGGER_URL]]", event.triggerUrl)

        session.repository.sendEvent(body)
    }
}
