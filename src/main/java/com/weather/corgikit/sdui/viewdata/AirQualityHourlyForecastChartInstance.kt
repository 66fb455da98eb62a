/*
 * Holds a Globalairquality, an optional Scale, and text that defaults to empty when omitted.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.breathing.Scale

@JsonClass(generateAdapter = true)
data class AirQualityHourlyForecastChartInstance(
    val globalairquality: Globalairquality,
    val scale: Scale?,
    val text: String = ""
)
