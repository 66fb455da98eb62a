/*
 * Serializable alert-details parameters; each field is optional and defaults to null when missing.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class AlertDetailsParams(
    val geocode: String? = null,
    val language: String? = null,
    val alertId: String? = null,
    val placeId: String? = null
)
