package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.intersects
import kotlin.comparisons.compareBy
import kotlin.time.Instant

/**
 * Every time must share this runtime, and times must run newest first.
 */
data class TimeSequence(val runtime: Instant?, val times: List<DataTime>) {
    init {
        times.forEach { time ->
            require(time.runtime == runtime) {
                "The runTimes in times, ${times.map { it.runtime }} do not match runTime, $runtime"
            }
        }
        require(times.isSorted()) {
            "The times, $times, are not sorted"
        }
    }

    fun findAllValid(time: Instant) = times.filter { t -> t.validate(time) }

    fun findClosest(time: Instant): DataTime? {
        // Null if nothing is valid at time; on equal difference, an earlier time wins.
        val atTime = findAllValid(time)

        // closest difference first, then times not before the given time
        return atTime.minWithOrNull(
            compareBy<DataTime>(
                { it.difference(time) },
                { if (it < time) 0 else 1 }
            )
        )
    }

    /** Returns the times whose valid range intersects the given [range]. */
    fun findTimesFor(range: ComparableRange<Instant>): List<DataTime> {
        val intersects = times.filter { it.validRange intersects range }.toMutableList()
        // Only DataTimeInstant entries count as before or after; all others stay.
        val before = intersects.filter { (it as? DataTimeInstant)?.instant?.let { it <= range.start } ?:false }
        val after = intersects.filter { (it as? DataTimeInstant)?.instant?.let { it >= range.endInclusive } ?: false }
        // only keep the latest "before" time, and the earliest "after" time
        intersects.removeAll(before.drop(1))
        intersects.removeAll(after.dropLast(1))

        return intersects
    }
}
