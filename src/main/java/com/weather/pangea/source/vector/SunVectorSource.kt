/*
 * Converts a data time into a key for time-indexed maps.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange

/**
 * Keeps either the instant or the range as the time, together with runtime and iteration.
 */
public fun DataTime.toKey(): TimeMapKey = TimeMapKey(
    time = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range
    },
    runtime = runtime,
    iteration = iteration,
)
