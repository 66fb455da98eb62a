package com.weather.pangea.geography

/**
 * Represents a polygon on the globe with coordinates of longitude and latitude.
 *
 * @property [lines] A list of at least one [GeoLine]s. The first line list is assumed to be the polygon's outer line. Additional lines are
 * assumed to be holes within the polygon.
 *
 * @throws [IllegalArgumentException] If empty List of [GeoLine] is provided.
 */
data class GeoPolygon(val lines: List<GeoLine>) : Geometry {

    init {
        require(lines.isNotEmpty()) { "GeoPolygon requires at least on GeoLine" }
        lines.forEach { line ->
            require(line.points.size >= MINIMUM_POINTS) {
                "GeoPolygon must be made for lines with at least $MINIMUM_POINTS point, $lines"
            }
        }
        lines.forEach {
            require(it.isClosed) { "GeoPolygon must be made from closed GeoLines.  $lines" }
        }
    }

    /**
     * Returns a polygon that is adjusted for encroachment point normalization around the Anti-Meridian. The
     * entire structure is inspected, even on polygons with holes (inner rings).  They will be normalized and adjusted as well.
     */
    fun adjustedForAntimeridian(): GeoPolygon =
        GeoPolygon(
            lines.map {
                // The closing point is dropped so it is not adjusted twice, then the adjusted
                // first point re-closes the ring.
                val adjusted = it.points.dropLast(1).adjustForAntimeridian()
                GeoLine(adjusted.plus(adjusted.first()))
            }
        )

    /**
     * Only the outer ring is used, since holes lie within it.
     */
    override val bounds: GeoBounds by lazy { lines.first().bounds }

    override fun contains(geoPoint: GeoPoint): Boolean {
        if (!bounds.contains(geoPoint)) return false
        if (lines.any { it.contains(geoPoint) }) return true
        val intersectionCount = lines.sumBy { it.intersectionCount(geoPoint) }
        // Even-odd rule across all rings. Crossing the outer ring and one hole totals 2, placing
        // the point inside the hole, so it counts as outside.
        return intersectionCount % 2 != 0
    }

    private companion object {

        /**
         * Three vertices plus the repeated closing point.
         */
        const val MINIMUM_POINTS = 4
    }
}
