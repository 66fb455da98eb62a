/*
 * Formats an alert timestamp for display. The time is moved to the alert's IANA zone, or to the
 * system default zone when that zone ID is missing or invalid. It then goes to a shared localized
 * formatter along with a separate zone label.
 */
package com.weather.corgikit.sdui.rendernodes.alerts

import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import java.time.ZoneId

class AlertTimeFormatting {
    private fun zoneIdOfOrNull(zoneId: String?): ZoneId? {
        if (zoneId == null) {
            return null
        }
        // ZoneId.of throws on malformed or unknown IDs. Turning those into null lets formatTime
        // fall back to the system zone instead of failing.
        return try {
            ZoneId.of(zoneId)
        } catch (_: Exception) {
            null
        }
    }

    fun formatTime(
        timeLocal: DateISO8601?,
        timeZoneLocal: String? = "",
        ianaTimeZone: String?
    ): String? {
        if (timeLocal == null) {
            return null
        }

        val timeZone = zoneIdOfOrNull(ianaTimeZone) ?: ZoneId.systemDefault()

        // This keeps the same instant and changes only the wall-clock fields.
        val zonedTime = timeLocal.date.withZoneSameInstant(timeZone)
        return DateFormatters.Localized.formatHoursMinutesTimezoneDayOfWeekUppercase(
            zonedTime,
            timeZoneLocal
        )
    }

}
