/*
 * Closed range over a Comparable type in which all empty ranges are equal and share one hash code.
 */
package com.weather.pangea.core

import kotlin.ranges.ClosedRange

/** Implementation of a [ClosedRange] for a [Comparable] type. */
class ComparableRange<TypeT : Comparable<TypeT>> (
    override val start: TypeT,
    override val endInclusive: TypeT,
) : ClosedRange<TypeT> {

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ComparableRange<*>) return false

        // Empty means start > endInclusive, so 5..3 equals 9..1.
        if (this.isEmpty() && other.isEmpty()) return true

        if (this.start != other.start) return false
        if (this.endInclusive != other.endInclusive) return false

        return true
    }

    override fun hashCode(): Int
    {
        if (this.isEmpty()) return -1
        // Non-empty ranges combine both bound hashes with the usual 31 multiplier.
        return this.start.hashCode()*31 + this.endInclusive.hashCode()
    }

    override fun toString(): String
    {
        return "${this.start}..${this.endInclusive}"
    }
}
