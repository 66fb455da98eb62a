/*
 * Converts values between float ranges. calculateFraction gives a value's position within a range
 * as a number from 0 to 1, lerp turns such a fraction back into a value, and convertToRange chains
 * the two to rescale a value from one range into another.
 */
package com.weather.corgikit.sdui.utils

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Calculates where the given [value] lies on the range as part of an overall percentage where the
 * beginning of the [ClosedFloatingPointRange] is zero percent and the end of the
 * [ClosedFloatingPointRange] is 100 percent.
 */
public fun ClosedFloatingPointRange<Float>.calculateFraction(value: Float): Float =
    calculateFraction(
        rangeStart = this.start,
        rangeEndInclusive = this.endInclusive,
        value = value,
    )

/**
 * Rescales [value] from [from]..[to] onto [fromRange]..[toRange]. For example, value 15 from 10..20
 * gives fraction 0.5, which maps onto 0..100 as 50. Value 30 is clamped to fraction 1 and gives 100.
 */
internal fun convertToRange(
    value: Float,
    from: Float,
    to: Float,
    fromRange: Float,
    toRange: Float,
) = lerp(
    start = fromRange,
    endInclusive = toRange,
    percentage = calculateFraction(from, to, value),
)

/**
 * Linear interpolation from [start] to [endInclusive] at [percentage].
 */
fun lerp(
    start: Float,
    endInclusive: Float,
    percentage: Float,
) = start + percentage * (endInclusive - start)

/**
 * Calculates where the given [value] lies between [rangeStart] and [rangeEndInclusive] as part of an
 * overall percentage where [rangeStart] is zero percent and [rangeEndInclusive] is 100 percent.
 */
internal fun calculateFraction(
    rangeStart: Float,
    rangeEndInclusive: Float,
    value: Float,
): Float {
    // A reversed range still works: value 15 in 20..10 gives (15 - 20) / (10 - 20) = 0.5.
    val distance = rangeEndInclusive - rangeStart
    // A zero-width range would divide by zero, so every value maps to 0.
    return if (distance == 0f) {
        0f
    } else {
        ((value - rangeStart) / distance).coerceIn(0f, 1f)
    }
}
