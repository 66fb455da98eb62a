/*
 * Serializable holder of optional location, language and units values; each field defaults to null
 * when omitted.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class FifteenDayDrySkinParams(
    val geocode: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val language: String? = null,
    val units: String? = null,
)
