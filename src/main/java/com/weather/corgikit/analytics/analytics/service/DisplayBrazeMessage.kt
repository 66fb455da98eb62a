/*
 * Shows a Braze in-app message and ends the displayed-popup trace started in
 * beforeInAppMessageDisplayed. It logs first, then prepares the message through Braze's background
 * preparer, then ends the trace.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.common.PerfTraceConstants

internal suspend fun displayBrazeMessage(
    service: BrazeAnalyticsService,
    message: IInAppMessage
): Unit = with(service) {
    logger.d("BrazeAnalyticsSvc", LoggingMetaTags.braze) { "Displaying Braze message" }
    // Preparation runs before the end call, so the measured span includes this call.
    BackgroundInAppMessagePreparer.prepareInAppMessageForDisplay(message)
    val brazePopupDisplayedTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISPLAYED.copy()
    perfMonitor.end(brazePopupDisplayedTrace)
}
