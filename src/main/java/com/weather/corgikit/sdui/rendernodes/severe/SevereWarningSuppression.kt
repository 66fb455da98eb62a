package com.weather.corgikit.sdui.rendernodes.severe

import com.weather.corgikit.sdui.viewdata.Alert
import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData

private const val WARNING_SIGNIFICANCE_PREFIX = "W"
private const val MILLIS_PER_SECOND = 1000L

/**
 * Returns true when the headline alert response contains a still-active warning
 * (significance starting with "W" and, when expire time is present, not already expired).
 */
fun HeadlineAlertsViewData?.hasActiveSevereWarning(nowMillis: Long): Boolean {
    // A null receiver, response or alerts list gives an empty list, so the result is false.
    val alerts = this?.response?.alerts.orEmpty()
    return alerts.any { isActiveSevereWarning(it, nowMillis) }
}

private fun isActiveSevereWarning(alert: Alert, nowMillis: Long): Boolean {
    val significance = alert.significance.orEmpty()
    if (!significance.startsWith(WARNING_SIGNIFICANCE_PREFIX)) return false
    // expireTimeUTC is in seconds and is scaled to milliseconds to match nowMillis, for example 90
    // becomes 90_000.
    val expiresAtMillis = alert.expireTimeUTC?.toLong()?.times(MILLIS_PER_SECOND)
    // A missing expiry counts as active. An expiry equal to nowMillis counts as expired.
    return expiresAtMillis == null || expiresAtMillis > nowMillis
}
