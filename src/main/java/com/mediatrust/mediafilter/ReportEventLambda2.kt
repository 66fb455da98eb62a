/*
 * Reports an ad-loaded event only when the TRACE debug flag is set; otherwise invoking it does
 * nothing.
 */
package com.mediatrust.mediafilter

internal class ReportEventLambda2(
    private val context: ReportingService,
    private val event: AdLoadedEvent
) {
    suspend operator fun invoke() {
        if (DebugFlag.TRACE in context.config.options.debugFlags) {
            Logger2.logDebug("MediaFilterSdk", "Report event: $event")
            // Script holds current common info, the event and its ad unit ID.
            context.scriptLoader.loadScript(
                context.requestJsonBuilder.buildEventScript(
                    commonInfo = context.stateHolder.commonInfo.value,
                    adUnitId = event.adInfo.adUnitId as String,
                    event = event,
                )
            )
        }
    }
}
