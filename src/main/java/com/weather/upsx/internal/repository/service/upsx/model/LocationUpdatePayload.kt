/*
 * Pairs an EndpointID with a LatLon string for JSON exchange.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationUpdatePayload(
    val EndpointID: String,
    val LatLon: String,
)
