/*
 * Starts the Braze popup timing before an in-app message is shown, then passes the message and ads
 * state to the scheduling callback. The displayed and dismissed traces are reset and started
 * together.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage
import com.weather.helios.AdsState
import com.weather.helios.common.PerfTraceConstants

internal suspend fun beforeInAppMessageDisplayed(
    service: BrazeAnalyticsService,
    message: IInAppMessage,
    adsState: AdsState,
    scheduleBrazeMessage: (IInAppMessage, AdsState) -> Unit
): Unit = with(service) {
    val brazePopupDisplayedTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISPLAYED
        .copy(attributes = mutableMapOf("popupType" to "Braze"))
    val brazePopupDismissedTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISMISSED
        .copy(attributes = brazePopupDisplayedTrace.attributes)
    perfMonitor.reset(brazePopupDisplayedTrace, brazePopupDismissedTrace)
    perfMonitor.start(brazePopupDisplayedTrace, brazePopupDismissedTrace)
    scheduleBrazeMessage(message, adsState)
}
