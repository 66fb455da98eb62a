/*
 * Closed interval of doubles that includes both ends. Every empty range equals every other empty
 * range and hashes to -1, whatever its bounds.
 */
package com.weather.pangea.core

import kotlin.ranges.ClosedRange

class DoubleRange(start: Double, endInclusive: Double) : ClosedRange<Double> {

    val first: Double = start
    val last: Double = endInclusive

    override val start: Double
        get() = first

    override val endInclusive: Double
        get() = last

    override fun contains(value: Double) = (value >= start) && (value <= endInclusive)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleRange) return false

        // Empty ranges compare equal regardless of bounds, which matches their shared hash of -1.
        if (isEmpty() && other.isEmpty()) return true
        else if (start != other.start) return false
        else if (endInclusive != other.endInclusive) return false

        return true
    }

    override fun hashCode(): Int = if (isEmpty()) -1 else start.hashCode()*31 + endInclusive.hashCode()

    /**
     * Written as a negation so a NaN bound makes the range empty, and so does 2.0..1.0.
     */
    override fun isEmpty() = !(start <= endInclusive)

    override fun toString() = "$start..$endInclusive"
}
