package com.weather.pangea.geography

/**
 * Circular area around [origin] with a radius of [radius].
 */
data class GeoCircle(val origin: GeoPoint, val radius: Distance) : Geometry {

    /**
     * Computed once on first use; origin and radius never change, so the value cannot go stale.
     */
    override val bounds by lazy {
        calculateCircleBounds()
    }

    private fun calculateCircleBounds(): GeoBounds {
        // The bounds are made from the points one radius away in each of the four cardinal directions.
        val north = origin.calculateDestination(0.0, radius)
        val east = origin.calculateDestination(90.0, radius)
        val south = origin.calculateDestination(180.0, radius)
        val west = origin.calculateDestination(270.0, radius)
        return GeoBounds(
            west = west.longitude,
            south = south.latitude,
            east = east.longitude,
            north = north.latitude
        )
    }

    override fun contains(geoPoint: GeoPoint) = distanceBetweenPoints(origin, geoPoint).meters <= radius.meters

    /**
     * Creates a GeoPolygon that approximates the shape of the circle.
     */
    fun toGeoPolygon(): GeoPolygon = toGeoPolygon(90)

    /**
     * Creates a GeoPolygon that approximates the shape of the circle.
     *
     * @param steps the number of parts to make the circle out of. Must be at least 4
     */
    fun toGeoPolygon(steps: Int): GeoPolygon {
        require(steps >= 4) { "steps, $steps, must be at least 4" }
        // Each step turns the bearing by -360/steps, so with the default 90 steps the points are 4
        // degrees apart.
        val theta = -360.0 / steps
        val line = (0 until steps).map { origin.calculateDestination(it * theta, radius) }
        // Close the line
        val closedLine = line + line[0]
        return geoPolygonOf(GeoLine(closedLine))
    }
}
