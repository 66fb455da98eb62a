/*
 * Holds the endpoint ID, unit type, culture and time zone that Moshi serializes under the
 * capitalized JSON keys named here.
 */
package com.weather.upsx.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriptionPreferencesPayload(
    @Json(name = "EndpointID") var endpointId: String,
    @Json(name = "Units") val unitType: Int,
    @Json(name = "Culture") val locale: String,
    @Json(name = "TimeZone") val timezone: String,
)
