/*
 * Wraps the timeline's days, and a missing days field decodes as an empty list.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class TimelineDto(
    val days: List<TimelineDayDto> = emptyList()
)
