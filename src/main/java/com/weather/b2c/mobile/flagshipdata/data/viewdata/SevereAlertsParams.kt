/*
 * Serializable severe-alert parameters: an optional language plus lists of place ids and geocodes,
 * all nullable and defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class SevereAlertsParams(
    val language: String? = null,
    val placeIds: List<String?>? = null,
    val geocodes: List<String?>? = null,
)
