/*
 * Reduces each DataTime to a start and an end Instant, so time filters can treat single instants
 * and ranges alike.
 */
@file:JvmName("SourceKt")

package com.weather.pangea.source

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import kotlin.time.Instant

/**
 * An instant is both its own start and end.
 */
internal val DataTime.end: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.endInclusive
    }

internal val DataTime.start: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.start
    }
