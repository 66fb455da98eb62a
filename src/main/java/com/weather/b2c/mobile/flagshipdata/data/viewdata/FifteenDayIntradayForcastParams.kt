/*
 * Serializable set of optional geocode, language, units and postal code values, each null by
 * default.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class FifteenDayIntradayForcastParams(
    val geocode: String? = null,
    val language: String? = null,
    val units: String? = null,
    val postalCode: String? = null
)
