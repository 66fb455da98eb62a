/*
 * Holds one content or media item's fields as a serializable record that can be used wherever
 * WeatherData is expected.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContentMediaViewData(
    val id: String? = null,
    val type: String? = null,
    val author: JsonElement? = null,
    val interests: JsonElement? = null,
    val lastmodifieddate: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val image: JsonElement? = null,
    val duration: String? = null,
    val category: JsonElement? = null,
    val source: String? = null,
    val url: String? = null,
    val provider: JsonElement? = null,
    val tags: JsonElement? = null,
    val publisheddate: String? = null,
    val customColorPalette: JsonElement? = null
) : WeatherData
