/*
 * Holds flu outbreak history as separate nullable lists that kotlinx.serialization can encode and
 * decode, typed as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input missing a key still decodes, and entries within each
 * list may be null.
 */
@Serializable
public data class HistoricalFluForecastViewData(
    public val adminDistrictCode: List<String?>? = null,
    public val fluOutbreakColor: List<String?>? = null,
    public val fluOutbreakDescription: List<String?>? = null,
    public val fluOutbreakNumericDescription: List<Int?>? = null,
    public val reportTimeLocal: List<String?>? = null,
    public val adminDistrict: List<String?>? = null,
) : WeatherData
