package com.weather.pangea.layer

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import kotlin.time.Instant

/**
 * Returns the earliest time in this [DataTime]. Will return the instant if the data time is an instance
 * time, or the start time of a range if the data time is a time range.
 */
internal val DataTime.earliestTime: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.start
    }

/**
 * Returns the latest time in this [DataTime]. Will return the instant if the data time is an instance
 * time, or the end time of a range if the data time is a time range.
 */
internal val DataTime.lastestTime: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.endInclusive
    }

/**
 * Returns a log-friendly string representation of this [DataTime].
 */
internal val DataTime.logText: String
    get() = when (this) {
        is DataTimeInstant -> {
            // An instant logs as a single ISO-8601 timestamp with no brackets, so it reads
            // differently from a range, which is always bracketed with both inclusive ends.
            instant.toString()
        }

        is DataTimeRange -> {
            // Use inclusive brackets to make it explicit.
            "[" + range.start + " - " + range.endInclusive + "]"
        }
    }
