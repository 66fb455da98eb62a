/*
 * Builds and sends a trace event report from an InjectionEvent2 only when the configuration's
 * features include TraceFlag.TRACE. Otherwise run does nothing.
 */
package com.mediatrust.mediafilter

/** Reports an SDK event when trace reporting is enabled. */
internal class ReportEventLambda(
    private val handler: ReportingService,
    private val event: InjectionEvent2,
) {

    suspend fun run() {
        if (handler.configuration.setup.features.contains(TraceFlag.TRACE)) {
            MediaFilterLogger.logDebugLazy { formatEventLog(event) }

            val commonInfo = handler.infoFetcher.commonInfo.value
            val sessionId = event.webViewInfo.sessionId
            val sdkInfo = handler.infoFetcher.sdkInfo.value

            val template = handler.templatesHolder.templates.templateSet.event.value!!
            // Common info is filled before the event placeholders. The session id and the delegate
            // both come from the event's web view info.
            val finalReport = ReportTemplateFiller.fillCommonInfo(template, commonInfo)
                .replace("[[SESSION_ID]]", sessionId)
                .replace("[[EVENT_TYPE]]", event.eventType.value)
                .replace("[[INJECTION_TYPE]]", event.injectionType.value)
                .replace("[[WEB_VIEW_DELEGATE]]", event.webViewInfo.delegate)
                .replace("[[SDK_VERSION]]", "1.6.2")

            handler.repository.sendEvent(finalReport)
        }
    }

    private companion object {
        /**
         * Strips all whitespace from the event's string form so the log entry stays compact. For
         * example, "Event(type = x)" becomes "Event(type=x)".
         */
        fun formatEventLog(event: InjectionEvent2): String {
            val evString = event.toString().filterNot { it.isWhitespace() }
            return "Report event: $evString"
        }
    }
}
