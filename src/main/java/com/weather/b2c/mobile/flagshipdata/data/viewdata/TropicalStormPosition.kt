/*
 * Models one tropical storm position for kotlinx serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any key is absent.
 */
@Serializable
data class TropicalStormPosition(
    val lat: Double? = null,
    val lon: Double? = null,
    @SerialName("storm_type")
    val stormType: String? = null,
    @SerialName("min_pressure")
    val minPressure: Double? = null,
    @SerialName("max_sustained_wind")
    val maxSustainedWind: Long? = null,
    @SerialName("wind_gust")
    val windGust: Long? = null,
    val heading: TropicalStormHeading? = null
)
