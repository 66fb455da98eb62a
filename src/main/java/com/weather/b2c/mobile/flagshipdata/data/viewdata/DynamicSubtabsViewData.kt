/*
 * Carries a subtab's UI description and data as raw, untyped JSON, exposed as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null, so JSON that omits either key still decodes.
 */
@Serializable
public data class DynamicSubtabsViewData(
    val ui: JsonElement? = null,
    val data: JsonElement? = null
) : WeatherData
