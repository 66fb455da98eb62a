/*
 * Serializable pollen observation parameters; every field, hasMold included, defaults to null and
 * may be omitted.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class PollenObsParams(
    val geocode: String? = null,
    val language: String? = null,
    val location: String? = null,
    val hasMold: Boolean? = null
)
