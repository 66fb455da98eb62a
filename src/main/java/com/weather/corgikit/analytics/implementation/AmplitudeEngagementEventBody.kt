package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The request structure needed by Amplitude.
 * @property apiKey The Amplitude api key.
 * @property events The array of events you want to post.
 * */
@JsonClass(generateAdapter = true)
internal data class AmplitudeEngagementEventBody(
    @Json(name = "api_key") val apiKey: String,
    val events: List<AmplitudeEngagementEvent>,
)
