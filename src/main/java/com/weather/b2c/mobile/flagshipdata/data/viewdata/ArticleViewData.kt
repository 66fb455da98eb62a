/*
 * Carries one article's title, link, collection id, header-image flag and raw interests JSON as a
 * kotlinx-serializable WeatherData value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so JSON lacking any of these keys still decodes; interests stays
 * untyped JSON.
 */
@Serializable
data class ArticleViewData(
        val title: String? = null,
        val articleUrl: String? = null,
        val collectionId: String? = null,
        val suppressHeaderImage: Boolean? = null,
        val interests: JsonElement? = null
): WeatherData
