/*
 * Holds a 2D vector as a direction angle and a non-negative magnitude, and computes its Cartesian
 * i and j components once, when it is built.
 */
package com.weather.pangea.core

import kotlin.math.cos
import kotlin.math.sin

/**
 * Represents 2D vectors described in "polar" coordinates.
 *
 * A vector is defined as a [magnitude] at some [direction] in degrees on the unit circle.
 * This class also makes it possible to easily retrieve the corresponding Cartesian coordinates.
 */
@Deprecated(message = "Internal")
public data class Vector @Deprecated(message = "Internal") constructor(
    @Deprecated(message = "Internal") public val direction: Double,
    @Deprecated(message = "Internal") public val magnitude: Double
) {

    init {
        // Zero magnitude is accepted; a negative one throws IllegalArgumentException before i and
        // j are computed.
        require(magnitude >= 0) { "magnitude, $magnitude, is negative" }
    }

    /** Cartesian component along the X axis. */
    @Deprecated(message = "Internal")
    public val i: Double =
        magnitude * cos(convertToRadians(direction))

    /** Cartesian component along the Y axis. */
    @Deprecated(message = "Internal")
    public val j: Double =
        magnitude * sin(convertToRadians(direction))

    /**
     * Overridden because a data class's generated toString lists only constructor properties, and
     * this one adds the derived i and j.
     */
    override fun toString(): String =
        "Vector(direction=$direction, magnitude=$magnitude, i=$i, j=$j)"
}
