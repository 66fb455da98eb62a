/*
 * Metrics map, empty by default, with a Moshi-generated adapter.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentMetrics(
    val metrics: Map<String, Any?> = emptyMap()
)
