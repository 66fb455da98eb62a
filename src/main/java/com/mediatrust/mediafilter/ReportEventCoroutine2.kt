/*
 * Sends a trace-level report for a loaded ad banner. It does anything only when the reporting
 * levels include TRACE; it then fills the event template and passes the body to the repository.
 */
package com.mediatrust.mediafilter

class ReportEventCoroutine2(val session: ReportDispatcher, val event: AdBannerLoadedEvent) {

    suspend fun run() {
        if (session.config.settings.reportingLevels.contains(ReportingLevel.TRACE)) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "Report event: $event")

            val filler = session.templatesHolder
            val commonInfo = session.infoFetcher.commonInfo.value
            val adUnitId = event.banner.adUnitId as String
            val template = filler.templateProvider.templates.eventTemplate.value!!
            // The event template must already be loaded, because a null value throws here. An ad
            // unit id of unit-1 becomes "ad": {"ad-unit-id": "unit-1"} in place of [[AD_INFO]].
            val body = ReportTemplateFiller.fillCommonInfo(template, commonInfo)
                .replace("[[EVENT_TYPE]]", event.type.value)
                .replace("[[AD_INFO]]", "\"ad\": {\"ad-unit-id\": \"$adUnitId\"}")

            session.repository.sendEvent(body)
        }
    }
}
