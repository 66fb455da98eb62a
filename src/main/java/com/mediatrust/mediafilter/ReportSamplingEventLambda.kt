/*
 * Fills the native sampling report template with session, app, ad and HTML data for one injection
 * event, then sends it through the reporting service's repository. App and ad info are fetched for
 * the payload and combined with the event's ad unit details before being described. run suspends,
 * so it must be called from a coroutine.
 */
package com.mediatrust.mediafilter

/** Builds the native sampling report for an event and sends it. */
internal class ReportSamplingEventLambda(
    private val event: InjectionEvent,
    private val handler: ReportingService,
    private val payload: Any,
) {

    suspend fun run() {
        MediaFilterLogger.logVerbose("MediaFilterSdk", "Report native sampling event. Event: $event")

        val templatesHolder = handler.templatesHolder
        val commonInfo = handler.infoFetcher.commonInfo.value
        val sdkInfo = handler.infoFetcher.sdkInfo.value
        val appInfo = handler.infoFetcher.appInfo.value
        // The event's ad unit details are combined with both the app info and the fetched ad info,
        // so the report carries event-supplied data alongside fetched data.
        val enrichedAppInfo = ReportingService.withAppName(appInfo, event.adUnitDetails)
        val rawAdInfo = handler.infoFetcher.adInfoFor(payload)
        val adInfo = ReportingService.mergeResponseInfo(rawAdInfo, event.adUnitDetails)
        val adUnitInfo = handler.infoFetcher.adUnitInfoFor(payload, "")

        // The !! throws NullPointerException if the native sampling template is not loaded, and
        // then no report is sent.
        val template = templatesHolder.templates.templateSet.native_sampling.value!!
        // Common fields are filled first. Each later replace swaps every occurrence of its
        // placeholder. The delegate and injection type are always blanked to empty strings.
        val finalReport = ReportTemplateFiller.fillCommonInfo(template, commonInfo)
            .replace("[[REPORT_TYPE]]", event.type.value)
            .replace("[[SESSION_ID]]", event.sessionId)
            .replace("[[WEB_VIEW_DELEGATE]]", "")
            .replace("[[INJECTION_TYPE]]", "")
            .replace("[[APP_INFO]]", ReportTemplateFiller.describeAppInfo(enrichedAppInfo))
            .replace("[[SDK_VERSION]]", "1.6.2")
            .replace("[[AD_INFO]]", ReportTemplateFiller.describeAdInfo(adInfo, adUnitInfo))
            .replace("[[HTML]]", event.html)

        handler.repository.sendEvent(finalReport)
    }
}
