/*
 * Wraps a nullable list of raw, undecoded JSON elements as WeatherData; the list itself and any
 * entry in it may be null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContentSyndicationCarouselViewData(
    val data: List<JsonElement?>? = null,
) : WeatherData
