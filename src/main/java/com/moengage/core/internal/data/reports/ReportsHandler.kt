/*
 * Maps report-sync outcomes onto public types: an HTTP response code becomes a failure reason, and
 * an internal trigger point becomes a public sync trigger category.
 */
package com.moengage.core.internal.data.reports

import com.moengage.analytics.MoEEventSyncTriggerType
import com.moengage.core.internal.model.network.ReportAddResponse
import com.moengage.core.model.MoERequestFailureReason

internal fun ReportAddResponse.toFailureReason(): MoERequestFailureReason {
    return when {
        // 401 and 403 are checked first, so they become authentication failures instead of falling
        // into the 400–599 server error range.
        responseCode == 403 || responseCode == 401 -> MoERequestFailureReason.AuthenticationFailed
        responseCode in 400..599 -> MoERequestFailureReason.ServerError
        // Codes of zero or below map to NetworkError; codes such as 200 or 302 match no branch and
        // give UnknownError.
        responseCode <= 0 -> MoERequestFailureReason.NetworkError
        else -> MoERequestFailureReason.UnknownError
    }
}


internal fun ReportSyncTriggerPoint.toSyncTriggerType(): MoEEventSyncTriggerType {
    return when (this) {
        ReportSyncTriggerPoint.APP_FOREGROUND_PERIODIC_FLUSH -> MoEEventSyncTriggerType.FOREGROUND_PERIODIC
        ReportSyncTriggerPoint.APP_BACKGROUND_PERIODIC_FLUSH, ReportSyncTriggerPoint.APP_BACKGROUND_FALLBACK ->
            MoEEventSyncTriggerType.BACKGROUND
        ReportSyncTriggerPoint.APP_BACKGROUND -> MoEEventSyncTriggerType.APP_CLOSE
        ReportSyncTriggerPoint.SYNC_INTERACTION_DATA_METHOD_TRIGGERED -> MoEEventSyncTriggerType.MANUAL
        ReportSyncTriggerPoint.USER_LOGOUT, ReportSyncTriggerPoint.FORCE_LOGOUT, ReportSyncTriggerPoint.SET_USER_ATTRIBUTE_UNIQUE_ID, ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE ->
            MoEEventSyncTriggerType.USER_CHANGE
        else -> MoEEventSyncTriggerType.OTHER
    }
}
