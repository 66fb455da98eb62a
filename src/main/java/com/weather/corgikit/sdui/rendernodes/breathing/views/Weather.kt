/*
 * Holds a line color string, which is empty when the JSON omits it.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weather(
    val lineColor: String = ""
)
