/*
 * Collects the stored events of one WebView and keeps the violation and sampling events whose
 * level the configuration enables. It then hands them, with the ad unit details, to the reporting
 * service in a single dispatch.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

internal class ReportSender(
    private val engine: AdFilterController,
    private val target: WebViewInfo,
    private val injectionType: InjectionStage,
    private val adUnit: AdUnitDetails,
    private val listener: AdInfo,
) {
    fun sendReports() {
        // With no event list registered for this WebView hash nothing is dispatched, but an empty
        // filtered list is still dispatched.
        val events = engine.registry.getEvents(target.webViewHashCode) ?: return
        val violations = events.filter { it is ViolationEvent || it is SamplingEvent }
        if (violations.isNotEmpty()) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "Sending reports")
        }
        val dataManager = engine.reportingService
        // Only PRE_INJECTED maps to pre-rendering; every other stage, including error stages, is
        // reported as post-rendering.
        val type = if (injectionType == InjectionStage.PRE_INJECTED) {
            InjectionType.PRE_RENDERING
        } else {
            InjectionType.POST_RENDERING
        }

        val acceptedLevels =
            SdkConfigHolder.getConfiguration().setup.eventLevels
        // Only events whose level is enabled in the configuration are reported
        val filteredViolations = violations.filter {
            acceptedLevels.contains(
                EventLevel.fromCode(
                    it.levelCode
                )
            )
        }
        // Events for which getEventPayload returns null are dropped without notice.
        dataManager.dispatchAdEvent(
            ViolationDataInjection(
                webViewInfo = target,
                injectionType = type,
                adUnitInfo = adUnit,
                adUnitListener = listener,
                eventList = filteredViolations.mapNotNull { JsonParser2.getEventPayload(it) }.toList(),
            )
        )
    }
}
