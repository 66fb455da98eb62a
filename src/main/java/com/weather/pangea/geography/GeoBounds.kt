package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.contains
import com.weather.pangea.core.intersectionDouble
import com.weather.pangea.core.intersects
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Orthonormal area defined by `north` and `south` latitudes and `west` and `east` longitudes
 *
 * The resulting area is defined by parallels at constant latitudes (north and south) and by meridians at constant
 * longitudes (east and west).
 *
 * @param west The left bound of this `GeoBounds`, must not be greater than [east].
 * @param south The bottom bound of this `GeoBounds`, must not be greater than [north].
 * @param east The right bound of this `GeoBounds`.
 * @param north The top bound of this `GeoBounds`.
 * @property center the center of this `GeoBounds`
 * @property northEast the north east point of this `GeoBounds`
 * @property northWest the north west point of this `GeoBounds`
 * @property southEast the south east point of this `GeoBounds`
 * @property southWest the south west point of this `GeoBounds`
 */
public data class GeoBounds(public val west: Double, public val south: Double, public val east: Double, public val north: Double) : Geometry {

    /**
     * The latitude and longitude checks run before the ordering checks, so the error names the bad
     * edge rather than a misleading ordering failure. A bounds that wraps the antimeridian keeps
     * west <= east by letting one edge go past ±180.
     */
    init {

        require(GeoPoint.LATITUDE_RANGE.contains(north)) { "Invalid north, $north, value must be within [-90.0, 90.0]" }

        require(GeoPoint.LATITUDE_RANGE.contains(south)) { "Invalid south, $south, value must be within [-90.0, 90.0]" }

        require(GeoPoint.VALID_LONGITUDE_RANGE.contains(west)) {
            "Invalid west, $west, value must be within [${GeoPoint.VALID_LONGITUDE_RANGE.start}, ${GeoPoint.VALID_LONGITUDE_RANGE.endInclusive}]"
        }

        require(GeoPoint.VALID_LONGITUDE_RANGE.contains(east)) {
            "Invalid east, $east, value must be within [${GeoPoint.VALID_LONGITUDE_RANGE.start}, ${GeoPoint.VALID_LONGITUDE_RANGE.endInclusive}]"
        }

        require(south <= north) { "North, $north, must be greater than or equal to south, $south." }

        require(west <= east) { "East, $east, must be greater than or equal to west, $west." }
    }

    /** The center of this `GeoBounds` */
    public val center: GeoPoint
        get() = GeoPoint((east + west) / 2.0, (north + south) / 2.0)

    /** The north east point of this `GeoBounds` */
    public val northEast: GeoPoint
        get() = GeoPoint(east, north)

    /** The north west point of this `GeoBounds` */
    public val northWest: GeoPoint
        get() = GeoPoint(west, north)

    /** The south east point of this `GeoBounds` */
    public val southEast: GeoPoint
        get() = GeoPoint(east, south)

    /** The south west point of this `GeoBounds` */
    public val southWest: GeoPoint
        get() = GeoPoint(west, south)

    private fun calculateLongitudeRanges(bounds: GeoBounds, normalize: Boolean): Pair<List<DoubleRange>, List<DoubleRange>> {
        return if (normalize) {
            calculateNormalizedLongitudeRanges() to bounds.calculateNormalizedLongitudeRanges()
        } else Pair(listOf(DoubleRange(west, east)), listOf(DoubleRange(bounds.west, bounds.east)))
    }

    /**
     * Splits this bounds into pieces lying within [-180, 180]. Normalized west 170 and east -170
     * give [-180, -170] and [170, 180].
     */
    private fun calculateNormalizedLongitudeRanges(): List<DoubleRange> {
        // A span of 360 or more covers every longitude, so both edges are not normalized.
        // Normalizing them could give a reversed or empty range.
        if (isFullCircle()) return listOf(GeoPoint.LONGITUDE_RANGE)

        val normalizedWest = GeoPoint.normalizeLongitude(west)
        val normalizedEast = GeoPoint.normalizeLongitude(east)

        return if (normalizedEast < normalizedWest) {
            return listOf(DoubleRange(-180.0, normalizedEast), DoubleRange(normalizedWest, 180.0))
        } else mutableListOf<DoubleRange>().apply {
            add(DoubleRange(normalizedWest, normalizedEast))
            // -180 and 180 are the same meridian, so an edge on either one also adds the one-point
            // range at the other. Tests at the antimeridian then match whichever sign the other
            // side uses.
            if (normalizedWest == -180.0) add(DoubleRange(180.0, 180.0))
            if (normalizedEast == 180.0) add(DoubleRange(-180.0, -180.0))
        }
    }

    /**
     * Of the two combined longitude ranges shifted by -180 and +180 degrees, returns the one that overlaps
     * the longitude range the most.
     */
    private fun calculateNormalizedMergingRange(first: GeoBounds, second: GeoBounds): DoubleRange {
        // These are sums of the edges, not widths. For a = [-180, -170] and b = [170, 180] the
        // sums are -10 and 10, so the candidates are [-190, -170] and [170, 190].
        val widthFirst = first.west + second.west
        val widthSecond = first.east + second.east
        val rangeA = DoubleRange(widthFirst + -180.0, -180.0 + widthSecond)
        val rangeB = DoubleRange(widthFirst + 180.0, widthSecond + 180.0)

        val intersectionA = rangeA.intersectionDouble(GeoPoint.LONGITUDE_RANGE)!!
        val intersectionB = rangeB.intersectionDouble(GeoPoint.LONGITUDE_RANGE)!!

        // On a tie, the candidate shifted by -180 wins.
        val longRange = if (intersectionA.endInclusive - intersectionA.start >= intersectionB.endInclusive - intersectionB.start) {
            rangeA
        } else {
            rangeB
        }
        return longRange
    }

    override fun contains(geoPoint: GeoPoint): Boolean = contains(geoPoint, false)

    /**
     * Expand this `GeoBounds` to include the given [point]
     */
    public fun expand(point: GeoPoint): GeoBounds {
        // Returns the same instance when nothing needs to grow. Growth uses raw min/max, so it
        // never wraps across the antimeridian.
        if (contains(point)) return this

        val maxNorth = max(north, point.latitude)
        val minSouth = min(south, point.latitude)
        val minWest = min(west, point.longitude)
        val maxEast = max(east, point.longitude)
        return GeoBounds(minWest, minSouth, maxEast, maxNorth)
    }

    override val bounds: GeoBounds
        get() = this

    public fun intersection(bounds: GeoBounds): List<GeoBounds> = intersection(bounds, false)

    public fun intersects(bounds: GeoBounds): Boolean = intersects(bounds, false)

    /**
     * `true` when this `GeoBounds` crosses the 180th meridian, `false` otherwise.
     */
    public fun isCrossingAntimeridian(): Boolean {
        // The span can exceed 360 only when an edge lies past ±180.
        return east - west > 360 || GeoPoint.normalizeLongitude(east) < GeoPoint.normalizeLongitude(west)
    }

    /**
     *  Returns `true` when this `GeoBounds` has an horizontal distance of at least 360 degrees, this means that
     *  west/east bounds are "joined". `false` otherwise.
     */
    public fun isFullCircle(): Boolean = (east - west) >= 360.0


    /**
     * Normalizes the longitudes of this GeoBounds. When the normalized east falls before the normalized west,
     * either east is moved forward or west is moved back by 360 degrees.
     */
    public fun normalized(): GeoBounds {
        // Keeps the latitudes and replaces the longitudes with the whole circle.
        if (isFullCircle()) return copy(west = -180.0, east = 180.0)

        var normalizedEast = GeoPoint.normalizeLongitude(east)
        var normalizedWest = GeoPoint.normalizeLongitude(west)
        if (normalizedEast < normalizedWest) {
            // The side with more of the span stays within [-180, 180]. West 150, east -170 gives
            // 30 >= 10, so east becomes 190. West 170, east -150 gives 10 < 30, so west becomes
            // -190.
            if ((180 - normalizedWest) >= (normalizedEast - -180)) {
                normalizedEast += 360
            } else {
                normalizedWest -= 360
            }
        }

        if (east == normalizedEast) return this

        return copy(west = normalizedWest, east = normalizedEast)
    }

    override fun toString(): String {
        return "GeoBounds(west=$west, south=$south, east=$east, north=$north)"
    }

    public fun contains(point: GeoPoint, normalize: Boolean): Boolean {
        // Both latitude edges are inclusive.
        if ((south <= point.latitude) && point.latitude <= north) {

            // With normalize, the point and the bounds are both compared in normalized form, so a
            // wrapped bounds still matches.
            val longitude = if (normalize) point.normalizeLongitude() else point.longitude

            val geoBounds = if (normalize) {
                calculateNormalizedLongitudeRanges()
            } else listOf(DoubleRange(west, east))

            geoBounds.forEach { doubleRange ->
                if (doubleRange.contains(longitude)) return true
            }
        }

        return false
    }

    /**
     * Returns an empty list when the latitudes don't overlap. Otherwise it returns one bounds per
     * overlapping pair of longitude pieces.
     */
    public fun intersection(bounds: GeoBounds, normalize: Boolean): List<GeoBounds> {
        val latRange = DoubleRange(south, north).intersectionDouble(DoubleRange(bounds.south, bounds.north))
            ?: return emptyList()

        val (thisLongitude, otherLongitude) = calculateLongitudeRanges(bounds, normalize)

        val interval = thisLongitude.flatMap { left ->
            otherLongitude.mapNotNull { right ->
                left.intersectionDouble(right)
            }.map { longRange ->
                GeoBounds(longRange.start, latRange.start, longRange.endInclusive, latRange.endInclusive)
            }
        }

        // Two pieces that meet at ±180 describe one area split by the antimeridian, so they are
        // merged into a single bounds that crosses it.
        if (interval.size == 2) {
            val a = interval[0]
            val b = interval[1]
            if (abs(a.west) == 180.0 && abs(b.east) == 180.0) {
                val longRange = calculateNormalizedMergingRange(a, b)
                val newInterval = GeoBounds(longRange.start, a.south, longRange.endInclusive, a.north)
                return listOf(newInterval)
            }
        }
        return interval
    }

    public fun intersects(bounds: GeoBounds, normalize: Boolean): Boolean {
        // Bounds that only touch along a latitude edge are not rejected here.
        if ((north < bounds.south) || (south > bounds.north)) return false

        val (thisLongitude, otherLongitude) = calculateLongitudeRanges(bounds, normalize)

        return thisLongitude.any { left ->
            otherLongitude.any { right ->
                left.intersects(right)
            }
        }
    }

    public fun contains(bounds: GeoBounds): Boolean = contains(bounds, false)

    public fun contains(bounds: GeoBounds, normalize: Boolean): Boolean {
        // Handle latitudes
        if ((north < bounds.north) || (south > bounds.south)) return false

        return if (!normalize) {
            west <= bounds.west && east >= bounds.east
        } else {
            val thisNormalized = calculateNormalizedLongitudeRanges()
            val otherNormalized = bounds.calculateNormalizedLongitudeRanges()

            // Every normalized piece of the other bounds must fit entirely inside one piece of
            // this bounds.
            otherNormalized.all { right ->
                thisNormalized.any { left ->
                    left.contains(right)
                }
            }
        }
    }

    public companion object {
        @JvmField
        public val WORLD: GeoBounds = GeoBounds(-180.0, -90.0, 180.0, 90.0)
    }
}
