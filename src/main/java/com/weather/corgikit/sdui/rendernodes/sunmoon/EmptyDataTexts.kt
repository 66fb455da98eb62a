/*
 * Holds optional display strings for sun and moon events, each of which may be null.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyDataTexts(
    val sunriseAndSunset: String?,
    val moonriseAndMoonset: String?,
    val sunrise: String?,
    val sunset: String?,
    val moonrise: String?,
    val moonset: String?,
)
