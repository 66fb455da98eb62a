/*
 * Holds serializable travel feature settings, where absent fields take the constructor defaults.
 * The computed minute getters swap any zero or negative raw value for the matching companion
 * default, so callers should read them rather than the raw fields to get a usable interval.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class TravelRevampConfig(
    val calendarImportEnabled: Boolean = false,
    val boardingPassScanEnabled: Boolean = false,
    val boardingPassScanBaseUrl: String? = null,
    val flightStatusRefreshSoonMinutes: Int = DEFAULT_FLIGHT_STATUS_REFRESH_SOON_MINUTES,
    val flightStatusRefreshTodayMinutes: Int = DEFAULT_FLIGHT_STATUS_REFRESH_TODAY_MINUTES,
    val flightStatusRefreshLaterMinutes: Int = DEFAULT_FLIGHT_STATUS_REFRESH_LATER_MINUTES,
    val onTimeToleranceMinutes: Int = DEFAULT_ON_TIME_TOLERANCE_MINUTES,
    val delayHoursFormatEnabled: Boolean = true
) {
    /**
     * For example, a raw value of 0 or -2 yields 5, while 3 stays 3.
     */
    val flightStatusRefreshSoon: Int
        get() = flightStatusRefreshSoonMinutes.positiveOr(DEFAULT_FLIGHT_STATUS_REFRESH_SOON_MINUTES)

    val flightStatusRefreshToday: Int
        get() = flightStatusRefreshTodayMinutes.positiveOr(DEFAULT_FLIGHT_STATUS_REFRESH_TODAY_MINUTES)

    val flightStatusRefreshLater: Int
        get() = flightStatusRefreshLaterMinutes.positiveOr(DEFAULT_FLIGHT_STATUS_REFRESH_LATER_MINUTES)

    val onTimeTolerance: Int
        get() = onTimeToleranceMinutes.positiveOr(DEFAULT_ON_TIME_TOLERANCE_MINUTES)

    /**
     * Only values strictly above zero are kept, and no upper bound is applied.
     */
    private fun Int.positiveOr(fallback: Int): Int = if (this > 0) this else fallback

    /**
     * These constants are both the constructor defaults and the getter fallbacks, so changing one
     * changes both.
     */
    companion object {
        const val DEFAULT_FLIGHT_STATUS_REFRESH_SOON_MINUTES: Int = 5
        const val DEFAULT_FLIGHT_STATUS_REFRESH_TODAY_MINUTES: Int = 10
        const val DEFAULT_FLIGHT_STATUS_REFRESH_LATER_MINUTES: Int = 15
        const val DEFAULT_ON_TIME_TOLERANCE_MINUTES: Int = 5
    }
}
