/*
 * Carries one saved place's weather: five required values, plus placeId and geocode, which default
 * to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class MyPlacesViewDataInstanceResponse (
    val iconCode: Int,
    val placeId: String? = null,
    val geocode: String? = null,
    val temperature: Int,
    val temperatureMax: Int,
    val temperatureMin: Int,
    val validTimeLocal: DateISO8601
)
