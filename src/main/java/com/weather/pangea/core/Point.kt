package com.weather.pangea.core

/**
 * A point on the screen or in a flat projection, in pixels or projected units; [z] is optional.
 */
public data class Point(
    val x: Double,
    val y: Double,
    val z: Double? = null,
) {
    /** The squared distance to [other] in x and y; z is left out. */
    fun distanceSquared2D(other: Point): Double {
        val dx = x - other.x
        val dy = y - other.y
        return dx * dx + dy * dy
    }
}
