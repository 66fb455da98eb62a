package com.weather.pangea.core

/**
 * Two closed ranges overlap when either one's start lies inside the other. For example, 1..5 and
 * 3..9 match because 3 is in 1..5.
 */
internal fun LongRange.intersects(other: LongRange): Boolean {
    return other.first in this || first in other
}

/**
 * Same start-in-other rule as for LongRange.
 */
internal fun DoubleRange.intersects(other: DoubleRange): Boolean {
    return first in other || other.first in this
}

/** Returns true if [other] lies entirely within this range. */
public infix fun IntRange.contains(other: IntRange): Boolean =
    first <= other.first && last >= other.last

/** Returns true if [other] lies entirely within this range. */
public infix fun DoubleRange.contains(other: DoubleRange): Boolean =
    start <= other.start && endInclusive >= other.endInclusive

/**
 * Same start-in-other rule as for LongRange.
 */
public fun IntRange.intersects(other: IntRange): Boolean =
    first in other || other.first in this

/**
 * Extension function to compute a sub-range that this range has in common with [other].
 *
 * @return The [IntRange] contained in both provided ranges if they intersect; otherwise, `null`.
 */
public infix fun IntRange.intersection(other: IntRange): IntRange? {
    // For example, 1..5 and 3..9 give 3..5. For 1..2 and 4..6, first is 4 and last is 2, so the
    // result is null.
    val first = maxOf(first, other.first)
    val last = minOf(last, other.last)

    return if (first <= last) first..last else null
}

/**
 * Extension function to compute a sub-range that this range has in common with [other].
 *
 * @return The [DoubleRange] contained in both provided ranges if they intersect; otherwise, `null`.
 */
public infix fun DoubleRange.intersectionDouble(other: DoubleRange): DoubleRange? {
    // Same max-of-starts, min-of-ends rule as the IntRange version; the ends are kept inclusive.
    val first = maxOf(first, other.first)
    val last = minOf(last, other.last)

    return if (first <= last) DoubleRange(first, last) else null
}

/** Extension function to compute a sub-range that this range has in common with [other]. */
public infix fun <T : Comparable<T>> ComparableRange<T>.intersection(other: ComparableRange<T>): ComparableRange<T>? {
    // Same max-of-starts, min-of-ends rule. Equal ends give a single-value range, not null.
    val first = maxOf(start, other.start)
    val last = minOf(endInclusive, other.endInclusive)

    return if (first <= last) ComparableRange(first, last) else null
}

/** Extension function that builds a new range by replacing the [first] with the specified [start]. */
public fun IntRange.changeStart(start: Int): IntRange =
    start..last.coerceAtLeast(start)

/** Extension function that builds a new range by replacing the [last] member with the specified [endInclusive]. */
public fun IntRange.changeEndInclusive(endInclusive: Int): IntRange =
    first.coerceAtMost(endInclusive)..endInclusive

/** Extension function that builds a new range by replacing the [start] member with the specified [start]. */
public fun DoubleRange.changeStart(start: Double): DoubleRange =
    DoubleRange(start, last.coerceAtLeast(start))

/** Extension function that builds a new range by replacing the [endInclusive] member with the specified [endInclusive]. */
public fun DoubleRange.changeEndInclusive(endInclusive: Double): DoubleRange =
    DoubleRange(first.coerceAtMost(endInclusive), endInclusive)

/** Extension function that builds a new range by replacing the [start] member with the specified [start]. */
public fun <T: Comparable<T>> ComparableRange<T>.changeStart(start: T): ComparableRange<T> =
    ComparableRange(start, endInclusive.coerceAtLeast(start))

/** Extension function that builds a new range by replacing the [endInclusive] member with the specified [endInclusive]. */
public fun <T: Comparable<T>> ComparableRange<T>.changeEndInclusive(endInclusive: T): ComparableRange<T> =
    ComparableRange(start.coerceAtMost(endInclusive), endInclusive)

/** Returns true if [other] lies entirely within this range. */
public infix fun <T: Comparable<T>> ComparableRange<T>.contains(other: ComparableRange<T>): Boolean =
    start <= other.start && endInclusive >= other.endInclusive

/** Returns true if this range and [other] have any value in common. */
public infix fun <T: Comparable<T>> ComparableRange<T>.intersects(other: ComparableRange<T>): Boolean
        = other.contains(start) || contains(other.start)
