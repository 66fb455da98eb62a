/*
 * Sends a trace report for an ad-view-found event, but only when the setup's debug flags include
 * TRACE. It fills the trace template with the event's session, event type, injection type and web
 * view delegate and passes the script to the loader.
 */
package com.mediatrust.mediafilter

import kotlin.text.isWhitespace

internal class TraceEventReportJob(private val reporter: ReportingService, private val event: AdViewFoundEvent) {
    suspend fun run() {
        if (!reporter.configuration.setup.debugFlags.contains(DebugFlag.TRACE)) {
            return
        }

        // All whitespace is stripped from the event's text form, including inside its values, so
        // the log entry has no spaces or line breaks.
        Logger.logDebugLazy { "Report event: " + event.toString().filterNot { it.isWhitespace() } }

        reporter.reportBuilder.run {
            val commonInfo = reporter.infoProvider.commonInfo.value
            val sessionId = event.adViewInfo.sessionId
            val sdkInfo = reporter.infoProvider.sdkInfo.value
            // The !! throws if the trace template has not been loaded.
            val traceMessageTemplate = repository.templates.traceTemplate.value!!

            val traceMessage = traceMessageTemplate
                .fillScriptTemplate(commonInfo)
                .replace("[[SESSION_ID]]", sessionId)
                .replace("[[EVENT_TYPE]]", event.eventType.eventName)
                .replace("[[INJECTION_TYPE]]", event.injectionType.injectionName)
                .replace("[[WEB_VIEW_DELEGATE]]", event.adViewInfo.webViewDelegate)
                .replace("[[SDK_VERSION]]", "1.6.2")
            reporter.scriptLoader.loadScript(traceMessage)
        }
    }
}
