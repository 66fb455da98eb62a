/*
 * Carries optional daily pollen forecast parameters; each field defaults to null, so callers may
 * omit any.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class PollenForecastDailyParams(
    val geocode: String? = null,
    val language: String? = null,
    val postalKey: String? = null,
    val placeid: String? = null
)
