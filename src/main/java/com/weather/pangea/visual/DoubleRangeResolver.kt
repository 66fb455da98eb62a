/*
 * Builds a range by resolving its start and its end against the same input.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange

data class DoubleRangeResolver(
    val start: CalculatedDouble,
    val endInclusive: CalculatedDouble
) : CalculatedDoubleRange {
    override fun resolve(input: Double): DoubleRange? {
        // Yields null if either end resolves to null; the end is resolved only when the start is
        // non-null.
        val startValue = start.resolve(input) ?: return null
        return DoubleRange(startValue, endInclusive.resolve(input) ?: return null)
    }
}
