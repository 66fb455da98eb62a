package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.BreathingIndex
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.UvIndex

/**
 * The feeds one health risk level is reduced from: the optional cognitive health forecast (absent
 * on a 204), the pollen, dry skin, breathing and UV forecasts, and the current UV index.
 */
internal data class HealthRiskLevelFeeds(
    val cognitive: CognitiveHealthForecast?,
    val pollen: FiveDayPollenIndex,
    val drySkin: DrySkinIndex,
    val breathing: BreathingIndex,
    val uv: UvIndex,
    val currentUvIndex: Int,
)
