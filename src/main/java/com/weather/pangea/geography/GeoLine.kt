package com.weather.pangea.geography

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

/**
 * A polyline of at least two points, with longitude as x and latitude as y.
 */
data class GeoLine(val points: List<GeoPoint>) : Geometry {
    override val bounds by lazy {
        geoBoundsFromPoints(points, false)
    }

    init {
        require(points.size > 1) { "A GeoLine must have at least two points" }
    }

    private companion object {
        /**
         * Cross products smaller than this count as zero, which treats the points as collinear.
         */
        private const val INTERSECT_EPSILON = 1e-12
    }

    /**
     * This is an inclusive bounding-box test and does not check collinearity.
     */
    private fun pointInSegmentBounds(geoPoint: GeoPoint, segmentStart: GeoPoint, segmentEnd: GeoPoint): Boolean {
        return geoPoint.latitude >= min(segmentStart.latitude, segmentEnd.latitude) &&
            geoPoint.latitude <= max(segmentStart.latitude, segmentEnd.latitude) &&
            geoPoint.longitude >= min(segmentStart.longitude, segmentEnd.longitude) &&
            geoPoint.longitude <= max(segmentStart.longitude, segmentEnd.longitude)
    }

    /**
     * Return true if two segments given by start and end points intersect, false otherwise.
     */
    private fun segmentsIntersect(start1: GeoPoint, end1: GeoPoint, start2: GeoPoint, end2: GeoPoint): Boolean {
        // The segments meet only if each segment's endpoints are not strictly on one side of the
        // other's line.
        return segmentsIntersectOneDirection(start1, end1, start2, end2) &&
            segmentsIntersectOneDirection(start2, end2, start1, end1)
    }

    /**
     * Returns true if the endpoints of the first segment are not strictly on the same side of the
     * line through the second segment, with degenerate cases checked against the segment bounds.
     */
    private fun segmentsIntersectOneDirection(
        terminalPointOfFirstSegment: GeoPoint,
        otherPointOfFirstSegment: GeoPoint,
        terminalPointOfSecondSegment: GeoPoint,
        otherPointOfSecondSegment: GeoPoint
    ): Boolean {
        // These areas having opposite signs indicates that the endpoints of first segment
        // are on opposite sides of the second segment, and so might be intersecting.
        // Not certain, though, because the second segment is a segment, not a line,
        // and this does not check if the intersection point is within the second segment.
        val firstArea = triangleArea(terminalPointOfFirstSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment)
        val secondArea = triangleArea(otherPointOfFirstSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment)

        val firstAreaIsZero = firstArea.absoluteValue < INTERSECT_EPSILON
        val secondAreaIsZero = secondArea.absoluteValue < INTERSECT_EPSILON

        if (firstAreaIsZero && secondAreaIsZero) {
            // We need to check whether any endpoint of one segment is on the other, degenerate segment
            return pointInSegmentBounds(terminalPointOfFirstSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment) ||
                pointInSegmentBounds(otherPointOfFirstSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment) ||
                pointInSegmentBounds(terminalPointOfSecondSegment, terminalPointOfFirstSegment, otherPointOfFirstSegment)
        } else if (firstAreaIsZero) {
            // This is a point, not a line. We need to check if it is on the second line.
            return pointInSegmentBounds(terminalPointOfFirstSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment)
        } else if (secondAreaIsZero) {
            return pointInSegmentBounds(terminalPointOfSecondSegment, terminalPointOfSecondSegment, otherPointOfSecondSegment)
        } else {
            // no areas are zero, so they either share signs or they don't
            return if (firstArea < 0) {
                // Zero areas were handled above, so here opposite signs mean the endpoints are on
                // opposite sides.
                secondArea >= 0
            } else {
                secondArea < 0
            }
        }
    }

    /**
     * Twice the signed area, used here only for its sign. For (lon, lat) points (0,0), (1,0) and
     * (0,1) it is 1*1 - 0*0 = 1.
     */
    private fun triangleArea(p1: GeoPoint, p2: GeoPoint, p3: GeoPoint): Double =
        ((p2.longitude - p1.longitude) * (p3.latitude - p1.latitude)) -
            ((p3.longitude - p1.longitude) * (p2.latitude - p1.latitude))

    fun adjustedForAntimeridian(): GeoLine = GeoLine(points.adjustForAntimeridian())

    /**
     * Return a new GeoLine that's the same as this one guaranteed to be closed.
     */
    fun closed(): GeoLine = if (isClosed) {
        this
    } else {
        GeoLine(points + points.first())
    }

    /**
     * Returns true if the [geoPoint] is on the line, false otherwise
     */
    override fun contains(geoPoint: GeoPoint): Boolean =
        points.zipWithNext().any { (start, end) ->
            pointInSegmentBounds(geoPoint, start, end) &&
                triangleArea(start, end, geoPoint).absoluteValue < INTERSECT_EPSILON
        }

    /**
     * Returns the number of times the line is crossed by a horizontal line running east from
     * [geoPoint]. This is intended to determine whether a point is contained in a polygon.
     */
    internal fun intersectionCount(geoPoint: GeoPoint): Int {
        val bounds = bounds
        val lat = geoPoint.latitude
        val minLon = geoPoint.longitude

        // Points outside the line's bounding box on the west and east side at the same latitude.
        val stretch = 10.0
        // Each end reaches 10 degrees past the bounds, so tested segments lie fully between the
        // ends.
        val westOfWestBound = GeoPoint(bounds.west - stretch, lat)
        val eastOfEastBound = GeoPoint(bounds.east + stretch, lat)

        var intersections = 0
        for (i in points.indices) {
            val startPoint = points[i]

            // Points on the ray's latitude start no segment, so a run of such points is counted
            // once.
            if (startPoint.latitude == geoPoint.latitude) continue // Points on the horizontal line start no segment
            // Wraps to index 0, so the last point also pairs with the first, as in a closed ring.
            var endIndex = if (i + 1 > points.size - 1) 0 else i + 1

            // 1: the end point is off the horizontal line
            // 2: skipped points on the horizontal line, the last one east of or at the source
            // 3: skipped points on the horizontal line, the last one west of the source
            var state = 1
            while (true) {
                val endPoint = points[endIndex]
                // Skips consecutive end points on the ray's latitude and remembers where the last
                // one lies.
                if (endPoint.latitude == lat) {
                    state = if (endPoint.longitude >= minLon) 2 else 3
                    if (++endIndex > points.size - 1) endIndex = 0
                    // Stops once the walk gets back to the start index.
                    if (endIndex != i) continue
                }

                var intersection = false
                if (state == 1) {
                    // Tested against the ray from the point east to past the bounds.
                    if (segmentsIntersect(startPoint, endPoint, geoPoint, eastOfEastBound)) intersection = true
                } else if (state == 2) {
                    // A run ending east of or at the source is tested against a line spanning both
                    // bounds. A run ending west of it is never counted.
                    if (segmentsIntersect(startPoint, endPoint, westOfWestBound, eastOfEastBound)) intersection = true
                }
                if (intersection) intersections++
                break
            }
        }
        return intersections
    }

    fun intersects(geoLine: GeoLine) = points.zipWithNext().any { (start, end) ->
        geoLine.points.zipWithNext().any { (lineStart, lineEnd) ->
            segmentsIntersect(start, end, lineStart, lineEnd)
        }
    }

    /**
     * Uses GeoPoint equality, so the first and last points must match exactly.
     */
    val isClosed: Boolean get() = points.first() == points.last()

    override fun toString() = "GeoLine(points=$points)"
}
