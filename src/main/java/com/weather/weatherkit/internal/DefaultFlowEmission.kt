/*
 * Binds one flow's cache keys, products and freshness policy, so each emission supplies only the
 * current entry, last error and last fetch time, forwarded together to SunWeather.buildEmission.
 */
package com.weather.weatherkit.internal

import com.weather.weatherkit.Product
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.persistence.WeatherPersistence

internal class DefaultFlowEmission(
    private val weather: SunWeather,
    private val productSetKey: String,
    private val paramsHash: String,
    private val products: Set<Product>,
    private val freshness: Weather.SunFreshness,
) {
    /**
     * A null entry means nothing is cached yet; it is passed through unchanged.
     */
    suspend operator fun invoke(
        entry: WeatherPersistence.Entry?,
        lastError: WeatherError?,
        lastFetchStoredAtMillis: Long?,
    ): WeatherData = weather.buildEmission(
        productSetKey,
        paramsHash,
        entry,
        lastError,
        lastFetchStoredAtMillis,
        products,
        freshness,
    )
}
