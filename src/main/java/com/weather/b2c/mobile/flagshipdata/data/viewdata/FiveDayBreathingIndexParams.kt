/*
 * Serializable bundle of optional lookup inputs; every field defaults to null, so any subset can
 * be supplied.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class FiveDayBreathingIndexParams(
    val units: String? = null,
    val language: String? = null,
    val geocode: String? = null,
    val countryCode: String? = null,
    val postalCode: String? = null,
    val premium: Boolean? = null
)
