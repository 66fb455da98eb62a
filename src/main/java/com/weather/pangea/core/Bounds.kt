/*
 * An axis-aligned rectangle given by its four edge coordinates. Point and overlap tests use
 * horizontal and vertical ranges built with min and max, so edges given in either order behave the
 * same. splitIntoQuads cuts the rectangle at its midpoints into four smaller Bounds.
 */
package com.weather.pangea.core

import kotlin.math.max
import kotlin.math.min

data class Bounds(
    val left: Double,
    val bottom: Double,
    val right: Double,
    val top: Double
) {
    /**
     * Normalized so that reversed edges still give a valid range, e.g. left 10 and right 0 become
     * the range 0 to 10.
     */
    private val horizontalRange: DoubleRange = DoubleRange(
        min(left, right),
        max(left, right)
    )

    private val verticalRange: DoubleRange = DoubleRange(
        min(top, bottom),
        max(top, bottom)
    )

    operator fun contains(point: Point): Boolean {
        return horizontalRange.contains(point.x) && verticalRange.contains(point.y)
    }

    fun intersects(otherBounds: Bounds): Boolean {
        return horizontalRange.intersects(otherBounds.horizontalRange)
                && verticalRange.intersects(otherBounds.verticalRange)
    }

    /**
     * Order is bottom-left, bottom-right, top-left, top-right, keeping the original edge
     * orientation. For example, Bounds(0, 0, 4, 2) has halves at 2 and 1, giving (0,0,2,1),
     * (2,0,4,1), (0,1,2,2) and (2,1,4,2).
     */
    fun splitIntoQuads(): List<Bounds> {
        val horizontalHalf = (left + right) / 2.0
        val verticalHalf = (top + bottom) / 2.0

        return listOf(
            Bounds(
                left,
                bottom,
                horizontalHalf,
                verticalHalf
            ),
            Bounds(
                horizontalHalf,
                bottom,
                right,
                verticalHalf
            ),
            Bounds(
                left,
                verticalHalf,
                horizontalHalf,
                top
            ),
            Bounds(
                horizontalHalf,
                verticalHalf,
                right,
                top
            ),
        )
    }
}
