/*
 * Treats several GeoLine values as one Geometry. The bounds cover every vertex of every line,
 * containment holds if any line contains the point, and the antimeridian adjustment is applied
 * line by line.
 */
package com.weather.pangea.geography

data class MultiGeoLine(val lines: List<GeoLine>) : Geometry {
    init {
        require(lines.isNotEmpty()) { "lines must contain at least one line" }
    }

    override val bounds by lazy { computeBounds() }

    private fun computeBounds(): GeoBounds {
        val points = mutableListOf<GeoPoint>()
        for (multiGeoPoint in lines) {
            points.addAll(multiGeoPoint.points)
        }
        return geoBoundsFromPoints(points, false)
    }


    /**
     * Returns a new instance with each line adjusted in its original order, leaving this one
     * unchanged; the list is presized to the line count.
     */
    fun adjustedForAntimeridian(): MultiGeoLine {
        val newLines = ArrayList<GeoLine>(lines.size)
        for (line in lines) {
            newLines += line.adjustedForAntimeridian()
        }
        return MultiGeoLine(newLines)
    }

    override fun contains(geoPoint: GeoPoint) = lines.any { it.contains(geoPoint) }
}
