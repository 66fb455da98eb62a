package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

/**
 * JSON model holding the title of the air quality chart.
 */
@JsonClass(generateAdapter = true)
data class AirQuality(
    val chartTitle: String = ""
)
