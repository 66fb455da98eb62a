/*
 * Three nullable fields: a metrics map, a user ID and an endpoint ID.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentMetricsDataGetPayload(
    val metrics: Map<String, Any>?,
    val userId: String?,
    val endpointId: String?
)
