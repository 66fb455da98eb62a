/*
 * Holds three optional serializable values defaulting to null; mockData accepts any JSON tree.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class NWSAlertParams(
    val language: String? = null,
    val geocode: String? = null,
    val mockData: JsonElement? = null
)
