/*
 * Holds an immutable 2D float point. Subtracting two points gives the offset between them, and
 * that offset's length is their distance.
 */
package com.weather.pangea.internal.graphics

import kotlin.math.sqrt

internal class PointF(internal val x: Float, internal val y: Float) {
    internal operator fun minus(other: PointF): PointF {
        return PointF(
            x - other.x,
            y - other.y,
        )
    }

    internal val length: Float
        get() = sqrt(x * x + y * y)
}
