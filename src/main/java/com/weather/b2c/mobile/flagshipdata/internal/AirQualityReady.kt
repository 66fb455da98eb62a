/*
 * Suspending predicate that pairs with AirQualityProducts and reports ready once both results have
 * settled, whether as success or error.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult

/**
 * True once both `airQualityHourlyForecast` and `globalAirQuality` have been
 * requested and are no longer loading; false otherwise.
 */
internal object AirQualityReady : suspend (WeatherData) -> Boolean {
    /**
     * True only when neither result is Loading or NotRequested; for example, an hourly Success
     * with a global Error gives true.
     */
    override suspend fun invoke(data: WeatherData): Boolean =
        !(
            data.airQualityHourlyForecast is WeatherResult.Loading ||
                data.airQualityHourlyForecast is WeatherResult.NotRequested ||
                data.globalAirQuality is WeatherResult.Loading ||
                data.globalAirQuality is WeatherResult.NotRequested
        )
}
