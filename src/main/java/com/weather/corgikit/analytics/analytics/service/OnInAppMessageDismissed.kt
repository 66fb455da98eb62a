/*
 * Records a Braze popup dismissal by tagging the dismissed-popup trace and then ending it.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage
import com.weather.helios.common.PerfTraceConstants

internal suspend fun onInAppMessageDismissed(service: BrazeAnalyticsService, message: IInAppMessage) {
    with(service) {
        val brazePopupDismissedTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISMISSED.copy()
        // The attributes are updated before the end call so the finished trace includes the
        // dismiss type.
        perfMonitor.updateAttributes(brazePopupDismissedTrace) { addDismissType(message, it) }
        perfMonitor.end(brazePopupDismissedTrace)
    }
}
