/*
 * Holds one place's weather values as a serializable WeatherData record whose fields are all
 * optional.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * All-null defaults let decoding skip absent keys.
 */
@Serializable
data class MyPlacesViewData(
    val placeId: String? = null,
    val geocode: String? = null,
    val temperature: Int? = null,
    val validTimeLocal: String? = null,
    val temperatureMax: Int? = null,
    val temperatureMin: Int? = null,
    val iconCode: Int? = null
) : WeatherData
