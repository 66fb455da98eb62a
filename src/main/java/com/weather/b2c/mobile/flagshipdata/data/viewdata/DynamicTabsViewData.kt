/*
 * Weather view data carrying unparsed JSON tab entries and an optional starting tab index.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults let missing fields decode as null.
 */
@Serializable
data class DynamicTabsViewData(
    val tabs: List<JsonElement?>? = null,
    val initiallySelectedTab: Int? = null
) : WeatherData
