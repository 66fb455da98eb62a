/*
 * Holds one target's latitude and longitude, both required and non-null, as read from JSON.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertSubscriptionResponseTargetLocationInfoPayload(
    val Latitude: Double,
    val Longitude: Double
)
