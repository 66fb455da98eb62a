/*
 * Serializable set of optional string parameters; each defaults to null, so any subset may be
 * given or left out when decoding.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class FiveDayPollenIndexParams(
    val duration: String? = null,
    val geocode: String? = null,
    val language: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null
)
