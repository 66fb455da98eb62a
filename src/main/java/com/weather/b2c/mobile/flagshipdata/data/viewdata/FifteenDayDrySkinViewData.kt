/*
 * Transport model of the fifteen-day dry skin forecast: the response metadata and the
 * drySkinIndex12hour payload, a JSON object of parallel per-field columns (see
 * FifteenDayDrySkin.Wire). Both default to null, so input that omits either key decodes.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FifteenDayDrySkinViewData(
    val metadata: JsonElement? = null,
    val drySkinIndex12hour: JsonElement? = null,
) : WeatherData
