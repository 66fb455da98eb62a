/*
 * Represents a DataTime pinned to a single instant. Its valid range is
 * validity.getValidRange(instant, instant), while sorting, comparisons against an Instant and time
 * differences all use the instant itself.
 */
package com.weather.pangea.data

import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

/**
 * Iteration has no default here, so the shorter constructors pass null explicitly.
 */
class DataTimeInstant(
    public val instant: Instant,
    validity: Validity,
    runtime: Instant? = null,
    iteration: Int?
) : DataTime(validity.getValidRange(instant, instant), runtime, iteration, validity) {

    constructor(instant: Instant, validity: Validity) : this(instant, validity, null, null)

    constructor(instant: Instant, validity: Validity, runtime: Instant?) : this(instant, validity, runtime, null)

    override fun compareTo(time: Instant) = instant.compareTo(time)

    override fun difference(time: Instant): TimeSpan {
        return timeSpanFrom(instant, time)
    }

    override val sortingTime: Instant
        get() = instant

    /**
     * Adds the instant to DataTime's checks of valid range, runtime and iteration. The class check
     * in super makes the cast safe.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (!super.equals(other)) false
        else instant == (other as DataTimeInstant).instant
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + instant.hashCode()
    }

    override fun toString(): String =
        "DataTimeInstant(instant=$instant, validRange=$validRange, runtime=$runtime, iteration=$iteration, validity=$validity)"
}
