/*
 * Builds a native-violation report script from the reporting service's current state and details
 * taken from the ad object, with app and ad info enriched by the event's ad unit, then hands it to
 * the script loader.
 */
package com.mediatrust.mediafilter

internal class NativeViolationReportLambda(
    private val event: NativeViolationEvent,
    private val context: ReportingService,
    private val adObject: Any,
) {

    suspend operator fun invoke() {
        Logger2.logVerbose("MediaFilterSdk", "Report native violation event. Event: $event")

        val script = context.requestJsonBuilder.buildNativeViolationScript(
            commonInfo = context.stateHolder.commonInfo.value,
            event = event,
            sdkInfo = context.stateHolder.sdkInfo.value,
            appInfo = context.enrichAppInfo(context.stateHolder.appInfo.value, event.adUnit),
            adInfo = context.enrichAdInfo(context.stateHolder.extractAdInfo(adObject), event.adUnit),
            adDetails = context.stateHolder.buildAdDetails(adObject, event.violationJson),
        )

        // Loading the script is what sends the report.
        context.scriptLoader.loadScript(script)
    }
}
