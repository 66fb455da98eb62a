/*
 * Collects the recorded events for one web view and submits them to the reporting service as one
 * report, tagged with the rendering stage, ad unit details and detection settings.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

class ReportSendingCoroutine(
    val sdk: WebViewFilterManager,
    val webView: WebViewInfo,
    val injectionPhase: InjectionState,
    val adUnitDetails: AdUnitDetails,
    val detectionSettings: AdInfo2
) {

    fun run() {
        // Nothing is reported when the injector has no event list for this web view's hash code.
        val auditLog = sdk.injector.eventsFor(webView.webViewHashCode) ?: return
        val violations = auditLog.filter { it is JsonDataEvent || it is ViolationEvent }
        // Only the log line depends on there being violations; a report with an empty message list
        // is still submitted.
        if (violations.isNotEmpty()) {
            Logger2.logDebug("MediaFilterSdk", "Sending reports")
        }
        // Any injection state other than PRE_INJECTED is reported as post-rendering.
        sdk.reportingService.submit(
            ReportEvent(
                webView,
                if (injectionPhase == InjectionState.PRE_INJECTED) RenderingStage.PRE_RENDERING else RenderingStage.POST_RENDERING,
                adUnitDetails,
                detectionSettings,
                violations
                    .filter {
                        // An event is kept only if the name mapped from its class id appears in
                        // the current configuration's event levels, and events whose message
                        // cannot be extracted are then dropped by mapNotNull.
                        val name = ClassIdMapper.classNameFor(it.classId)
                        val filteredEventLevels = MediaFilterSdk.currentConfiguration().setup.eventLevels
                        filteredEventLevels.contains(name)
                    }
                    .mapNotNull { JsonParser.extractEventMessage(it) }
            )
        )
    }
}
