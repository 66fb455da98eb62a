/*
 * Treats several GeoPolygon values as one Geometry. The bounds are taken from each polygon's first
 * line only, containment holds if any polygon contains the point, and the antimeridian adjustment
 * is applied per polygon.
 */
package com.weather.pangea.geography

data class MultiGeoPolygon(val polygons: List<GeoPolygon>) : Geometry {

    init {
        require(polygons.isNotEmpty()) { "Polygons must contain at least one polygon" }
    }

    override val bounds by lazy { computeBounds() }

    private fun computeBounds(): GeoBounds {
        // Only the first line of each polygon contributes, so any further lines of a polygon never
        // widen the bounds.
        val exteriorLine = polygons.map { it.lines.first() }
        val points = mutableListOf<GeoPoint>()
        for (line in exteriorLine) {
            points.addAll(line.points)
        }
        return geoBoundsFromPoints(points, false)
    }

    /**
     * Builds a new instance from each polygon's adjusted copy, keeping the original order.
     */
    fun adjustedForAntimeridian(): MultiGeoPolygon {
        val newPolygons = ArrayList<GeoPolygon>(polygons.size)
        for (polygon in polygons) {
            newPolygons += polygon.adjustedForAntimeridian()
        }
        return MultiGeoPolygon(newPolygons)
    }

    override fun contains(geoPoint: GeoPoint) = polygons.any { it.contains(geoPoint) }
}
