/*
 * Registers on a ProductsBuilder the same two air-quality products that AirQualityReady waits on;
 * the hourly forecast's duration comes from airQualityDuration applied to the captured params.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.airQualityHourlyForecast
import com.weather.weatherkit.globalAirQuality

/**
 * Adds the hourly air-quality forecast and the global air-quality products,
 * both in the given [scale].
 */
internal class AirQualityProducts(
    private val params: WeatherParams,
    private val scale: Product.AirQualityScale,
) : (ProductsBuilder) -> Unit {
    override fun invoke(stream: ProductsBuilder) {
        // Both products are added on every invocation, with the same scale.
        stream.airQualityHourlyForecast(params.airQualityDuration(), scale)
        stream.globalAirQuality(scale)
    }
}
