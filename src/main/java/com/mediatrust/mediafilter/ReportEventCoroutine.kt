/*
 * Sends one pre-rendering injection event as a report, but only when TRACE is among the configured
 * event levels. It fills common info into the report template, then replaces the session, event
 * type, injection type, delegate and SDK version placeholders, and hands the string to the
 * repository.
 */
package com.mediatrust.mediafilter

internal class ReportEventCoroutine(
    private val owner: ReportingService,
    private val event: PreRenderingInjectionEvent,
) {
    suspend fun invoke() {
        val config = owner.config

        if (EventLevel.TRACE in config.setup.eventLevels) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "Report event: $event.")
            val eventBuilder = owner.templatesHolder
            val commonInfo = owner.infoFetcher.commonInfo.value
            val sessionId = event.webViewInfo.sessionId
            val sdkInfo = owner.infoFetcher.sdkInfo.value
            // The !! throws if the report template has not been loaded, which ends the call before
            // anything is sent.
            val template = eventBuilder.templateProvider.templates.reportEventTemplate.value!!
            val data =
                ReportEventBuilder.fillCommonInfo(template, commonInfo)
                    .replace("[[SESSION_ID]]", sessionId)
                    .replace("[[EVENT_TYPE]]", event.eventType.value)
                    .replace("[[INJECTION_TYPE]]", event.injectionType.value)
                    .replace("[[WEB_VIEW_DELEGATE]]", event.webViewInfo.webViewDelegate)
                    .replace("[[SDK_VERSION]]", "1.6.2")
            owner.repository.sendEvent(data)
        }
    }
}
