package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The event details for Amplitude.
 *
 * @property eventType The name of the event we want to post.
 * @property userId The user ID of the user.
 * @property deviceId The ID of the user device.
 * @property eventProperties The details of the event.
 * */
@JsonClass(generateAdapter = true)
internal data class AmplitudeEngagementEvent(
    @Json(name = "event_type") val eventType: String,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "device_id") val deviceId: String?,
    @Json(name = "event_properties") val eventProperties: Map<String, Any?>?,
)
