/*
 * Describes one serializable timeline day, identified by its day offset.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Summary stays as untyped JSON, and missing sections decode as null.
 */
@Serializable
data class TimelineDayDto(
    val dayOffset: Int,
    val current: TimelineCurrentDto? = null,
    val summary: JsonElement? = null,
    val hourly: List<TimelineHourDto>? = null
)
