/*
 * Pairs the ViewData key with an AirQualityHourlyForecastChartInstance response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirQualityHourlyForecastViewData(
    override val key: String,
    val response: AirQualityHourlyForecastChartInstance
): ViewData
