/*
 * Holds the four required strings of an exposure event's properties, each mapped to its JSON key.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmplitudeExposureProperties(
    @Json(name = "flag_key")
    val flagKey: String,
    @Json(name = "variant")
    val variant: String,
    @Json(name = "experiment_key")
    val experimentKey: String,
    @Json(name = "sessionId")
    val sessionId: String
)
