/*
 * Defines a kotlinx-serializable data class of nullable, optional fields, so any subset can be
 * supplied.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so decoding tolerates missing keys; segments stays a raw
 * JsonElement whose shape is left to its reader.
 */
@Serializable
data class InsightsParams(
    val geocode: String? = null,
    val language: String? = null,
    val insightType: String? = null,
    val par: String? = null,
    val placeId: String? = null,
    val units: String? = null,
    val postalKey: String? = null,
    val mockDate: String? = null,
    val mockIcon: List<Int?>? = null,
    val mockTemp: List<Int?>? = null,
    val mockPrecip: List<Int?>? = null,
    val segments: JsonElement? = null
)
