/*
 * Represents a data time that covers a closed span of instants. The parent receives a valid range
 * that the validity derives from the span's start and end. Comparisons and differences treat any
 * instant inside the span as a match.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

class DataTimeRange @JvmOverloads constructor(
    val range: ComparableRange<Instant>,
    validity: Validity,
    runtime: Instant? = null,
    iteration: Int? = null
): DataTime(validity.getValidRange(range.start, range.endInclusive), runtime, iteration, validity) {
    /**
     * Rejects reversed spans; an equal start and end gives a range of a single instant.
     */
    init {
        require(range.start <= range.endInclusive) { "Range, $range, must be an increasing range"}
    }

    override fun compareTo(time: Instant): Int {
        if (range.contains(time)) {
            return 0
        }
        // Outside the span the sign follows the start: an instant before the start gives a
        // positive result, and one after the end gives a negative result.
        return range.start.compareTo(time)
    }

    override fun difference(time: Instant): TimeSpan {
        return if (range.contains(time)) {
            TimeSpan.ZERO
        } else if (time < range.start) {
            timeSpanFrom(range.start, time)
        } else {
            timeSpanFrom(time, range.endInclusive)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!super.equals(other)) return false

        other as DataTimeRange
        return range == other.range
    }

    override val sortingTime: Instant
        get() = range.start

    override fun hashCode() = (super.hashCode() * 31) + range.hashCode()

    override fun toString() = "DataTimeRange(range=$range, validRange=$validRange, runtime=$runtime, iteration=$iteration, validity=$validity)"
}
