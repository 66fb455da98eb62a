/*
 * Treats a list of GeoPoint values as one Geometry, with bounds spanning all the points and
 * containment true when any point's own contains accepts the query.
 */
package com.weather.pangea.geography

data class MultiGeoPoint(val points: List<GeoPoint>) : Geometry {
    init {
        require(points.isNotEmpty()) { "points must contain at least one point" }
    }

    override val bounds by lazy { computeBounds() }

    private fun computeBounds() = geoBoundsFromPoints(points, false)

    override fun contains(geoPoint: GeoPoint) = points.any { it.contains(geoPoint) }
}
