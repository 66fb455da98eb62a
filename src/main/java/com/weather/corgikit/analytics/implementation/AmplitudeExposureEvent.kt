/*
 * Exposure event sent in AmplitudeEventBody's list, with each property mapped to a snake_case JSON
 * key. Only eventType and eventProperties are non-null, and the other descriptive fields may be
 * null. Because generateAdapter is set, Moshi uses a matching adapter class for this type.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmplitudeExposureEvent(
    @Json(name = "event_type") val eventType: String,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "device_id") val deviceId: String?,
    @Json(name = "device_type") val deviceType: String?,
    @Json(name = "os_name") val osName: String?,
    @Json(name = "os_version") val osVersion: String?,
    @Json(name = "platform") val platform: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "event_properties") val eventProperties: AmplitudeExposureProperties
)
