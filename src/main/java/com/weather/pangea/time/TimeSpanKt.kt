@file:JvmName("TimeSpanKt")

package com.weather.pangea.time

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@ExperimentalTime
internal fun timeSpanFrom(first: Instant, second: Instant): TimeSpan =
    timeSpanFrom(first.toEpochMilliseconds(), second.toEpochMilliseconds())

internal fun timeSpanFrom(first: Long, second: Long): TimeSpan {
    // Absolute difference, so 5000 and 2000 in either order give 3 seconds.
    val differenceInMilliseconds = kotlin.math.abs(second - first)
    return TimeSpan(milliseconds = differenceInMilliseconds)
}

@ExperimentalTime
internal operator fun Instant.plus(duration: TimeSpan): Instant =
    plus(duration.duration)

@ExperimentalTime
internal operator fun Instant.minus(duration: TimeSpan): Instant =
    minus(duration.duration)

@ExperimentalTime
internal fun difference(first: Instant, second: Instant): TimeSpan = TimeSpan(first - second)

/** The span between this instant and [other], in either order. */
@ExperimentalTime
@JvmName("instantTimeSpanFrom")
internal fun Instant.timeSpanFrom(other: Instant): TimeSpan = timeSpanFrom(this, other)

/** The span between this instant and [other], in either order, as DataTime.difference gives it. */
@ExperimentalTime
@JvmName("instantDifference")
internal fun Instant.difference(other: Instant): TimeSpan = timeSpanFrom(this, other)
