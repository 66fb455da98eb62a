package com.weather.b2c.mobile.flagshipdata

import kotlinx.datetime.LocalDateTime

/**
 * The params with the device's local date ("deviceDate", YYYY-MM-DD) and hour ("deviceHour",
 * 0-23) added where the caller left them out; params the caller set are kept. [deviceDateTime]
 * is read only when one of them is missing.
 */
internal fun Map<String, String>.withCurrentDeviceDateTimeIfAbsent(
    deviceDateTime: () -> LocalDateTime,
): Map<String, String> {
    if (containsKey("deviceDate") && containsKey("deviceHour")) return this
    val now = deviceDateTime()
    return toMutableMap().apply {
        putIfAbsent("deviceDate", now.date.toString())
        putIfAbsent("deviceHour", now.hour.toString())
    }
}
