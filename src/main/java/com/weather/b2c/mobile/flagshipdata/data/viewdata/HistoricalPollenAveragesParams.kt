/*
 * Serializable holder of an optional geocode and language, both defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalPollenAveragesParams(
    val geocode: String? = null,
    val language: String? = null,
)
