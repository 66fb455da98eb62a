/*
 * Serializable pair of latitude and longitude lists; absent fields decode as null, and list
 * entries may be null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class TropicalStormTrack(
    val latitude: List<Double?>? = null,
    val longitude: List<Double?>? = null
)
