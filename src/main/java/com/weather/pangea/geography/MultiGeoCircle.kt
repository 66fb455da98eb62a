/*
 * Groups several GeoCircle values into one Geometry. Its bounds come from the corners of each
 * circle's own bounds, a point is contained when any circle contains it, and toMultiGeoPolygon
 * converts each circle separately.
 */
package com.weather.pangea.geography

/** Represents one or more geographic circles. This allows complex non-contiguous coordinate sets */
data class MultiGeoCircle(val circles: List<GeoCircle>) : Geometry {
    init {
        // Guarantees that computeBounds always has at least two corner points to work with.
        require(circles.isNotEmpty()) { "circles must contain at least one circle" }
    }

    override val bounds by lazy { computeBounds() }

    private fun computeBounds(): GeoBounds {
        val points = mutableListOf<GeoPoint>()
        for (circle in circles) {
            val bounds = circle.bounds
            // The north-east and south-west corners of a circle's box are enough to span that
            // circle in the combined bounds.
            points.addAll(listOf(bounds.northEast, bounds.southWest))
        }
        return geoBoundsFromPoints(points, false)
    }

    override fun contains(geoPoint: GeoPoint) = circles.any { it.contains(geoPoint) }

    /** Provides a polygon representation of these circles. The [steps] control how many points will be generated. */
    @JvmOverloads
    fun toMultiGeoPolygon(steps: Int = 90): MultiGeoPolygon {
        // The check runs before any circle is converted; each circle then becomes one polygon, in
        // the same order.
        require(steps >= 4) { "steps, $steps, must be at least 4" }
        return MultiGeoPolygon(circles.map { it.toGeoPolygon(steps) })
    }
}
