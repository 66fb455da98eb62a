/*
 * Request body pairing an API key, serialized as api_key, with the events to send.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmplitudeEventBody(
    @Json(name = "api_key") val apiKey: String,
    val events: List<AmplitudeExposureEvent>
)
