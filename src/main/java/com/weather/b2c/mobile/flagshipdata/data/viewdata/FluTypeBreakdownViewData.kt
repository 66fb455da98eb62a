/*
 * Holds one row of type-breakdown counts and percentages decoded by kotlinx.serialization from
 * upper-case keys, and is usable wherever a WeatherData value is expected.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String, numbers included, so callers must parse them; the null
 * defaults let a payload omit any key and still decode, leaving that field null.
 */
@Serializable
data class FluTypeBreakdownViewData(
    @SerialName("REGION_TYPE") val regionType: String? = null,
    @SerialName("REGION") val region: String? = null,
    @SerialName("YEAR") val year: String? = null,
    @SerialName("WEEK") val week: String? = null,
    @SerialName("TOTAL_SPECIMENS") val totalSpecimens: String? = null,
    @SerialName("TOTAL_A") val totalA: String? = null,
    @SerialName("TOTAL_B") val totalB: String? = null,
    @SerialName("PERCENT_POSITIVE") val percentPositive: String? = null,
    @SerialName("PERCENT_A") val percentA: String? = null,
    @SerialName("PERCENT_B") val percentB: String? = null,
) : WeatherData
