/*
 * Groups three optional strings into a serializable value, each defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

@kotlinx.serialization.Serializable
data class GolfDaypartIndexParams(
    val language: String? = null,
    val days: String? = null,
    val geocode: String? = null
)
