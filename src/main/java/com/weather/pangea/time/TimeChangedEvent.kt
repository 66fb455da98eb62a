/*
 * Reports a changed time with its slide amount and frame range.
 */
package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import kotlin.time.Instant

data class TimeChangedEvent(val time: Instant, val slideAmount: TimeSpan, val frameRange: ComparableRange<Instant>) {
    /**
     * Fills frameRange with time at both ends.
     */
    @Deprecated("")
    constructor(time: Instant, slideAmount: TimeSpan) : this(time, slideAmount, ComparableRange(time, time))
}
