/*
 * Holds the five weather feeds for one build, and any feed may be null.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.weatherkit.data.client.HourlyForecast

/** Raw feeds for one skin-health build; a `null` member means that feed is missing. */
internal data class SkinHealthFeeds(
    val current: CurrentObservations?,
    val daily: DailyForecast?,
    val hourly: HourlyForecast?,
    val aqiCurrent: GlobalAirQuality?,
    val aqiForecast: AirQualityHourlyForecast?,
) {
    /**
     * Returns true if at least one feed is present. Each feed's absence is handled separately
     * downstream.
     */
    fun anyOk(): Boolean =
        current != null ||
            daily != null ||
            hourly != null ||
            aqiCurrent != null ||
            aqiForecast != null
}
