/*
 * Builds GeoBounds from collections of points and from raw edges. Unnormalized points give a plain
 * min/max box. Normalized points grow a longitude arc one point at a time, extending whichever
 * edge needs the smaller stretch, so a cluster straddling the antimeridian gets a narrow box
 * rather than one spanning the globe. The public entry points reject empty input and default to
 * the normalized path.
 */
@file:JvmName("GeoBoundsKt")

package com.weather.pangea.geography

import kotlin.math.max
import kotlin.math.min

private fun geoBoundsFromNonNormalizedPoints(geoPoints: Iterable<GeoPoint>): GeoBounds {
    val maxNorth = geoPoints.maxBy { it.latitude }
    val maxSouth = geoPoints.minBy { it.latitude }
    val maxEast = geoPoints.maxBy { it.longitude }
    val maxWest = geoPoints.minBy { it.longitude }
    return GeoBounds(maxWest.longitude,
                     maxSouth.latitude,
                     maxEast.longitude,
                     maxNorth.latitude)
}

/**
 * Seeds the arc and latitude span with the first point, so the iterator must hold at least one
 * element.
 */
private fun geoBoundsFromNormalizedPoints(geoPoints: Iterable<GeoPoint>): GeoBounds {
    val index = geoPoints.iterator()
    var minWest: Double
    var maxEast: Double

    val first = index.next()
    var minLatitude = first.latitude
    var maxLatitude = first.latitude
    val normalizedFirstLongitude = first.normalizeLongitude()

    minWest = normalizedFirstLongitude
    maxEast = normalizedFirstLongitude

    while (index.hasNext()) {
        val point = index.next()
        maxLatitude = max(maxLatitude, point.latitude,)
        minLatitude = min(minLatitude, point.latitude)

        // Mapping 180 to -180 gives the antimeridian a single value before the arc test.
        val lon = point.normalizeLongitude().let { if (it == 180.0) -180.0 else it }
        // A point already on the eastward arc from minWest to maxEast leaves both edges unchanged.
        if (!lon.isLongitudeInside(start = maxEast, end = minWest)) {
            val distanceToMinWest = (minWest).difference(lon)
            val distanceFromMaxEast = (maxEast).reverseDifference(lon)

            // Grows the cheaper side, and ties extend east. For example, with minWest 170, maxEast
            // 175 and lon -175, the westward stretch is (170+175+360)%360 = 345 and the eastward
            // stretch is 10, so maxEast becomes -175.
            when {
                distanceToMinWest < distanceFromMaxEast -> {
                    minWest = lon
                }
                else -> {
                    maxEast = lon
                }
            }
        }
    }

    // A wrapped arc such as west 170, east -175 becomes east 185, so the constructor's west <=
    // east check holds.
    if (maxEast < minWest) maxEast += 360.0

    return GeoBounds(minWest,
                     minLatitude,
                     maxEast,
                     maxLatitude).normalized()
}

/**
 * When start < end, the arc wraps across ±180, so inside means not strictly between them.
 */
private fun Double.isLongitudeInside(start: Double, end: Double): Boolean {
    return if (start - end < 0) {
        !(this > start && this < end)
    } else {
        this in end..start
    }
}

/**
 * Westward degrees from this to b, in [0, 360).
 */
private fun Double.difference(b: Double): Double {
    return ((this - b) + 360) % 360
}

/**
 * Shifts whichever edge keeps the larger part of the box fixed. For west 170 and east -170, both
 * parts are 10 degrees, and the tie moves east to 190.
 */
fun normalizedGeoBoundsFrom(west: Double, south: Double, east: Double, north: Double): GeoBounds {
    var normalizedEast = GeoPoint.normalizeLongitude(east)
    var normalizedWest = GeoPoint.normalizeLongitude(west)
    if (normalizedEast < normalizedWest) {
        if ((180 - normalizedWest) >= (normalizedEast - -180)) {
            normalizedEast += 360
        } else {
            normalizedWest -= 360
        }
    }
    return GeoBounds(normalizedWest, south, normalizedEast, north)
}

/**
 * Eastward degrees from this to b, in [0, 360).
 */
private fun Double.reverseDifference(b: Double): Double {
    return ((b - this) + 360) % 360
}

/**
 * Both paths would throw on an empty collection, through minBy/maxBy or iterator next, so the
 * check comes first.
 */
public fun geoBoundsFromPoints(geoPoints: List<GeoPoint>, isNormalized: Boolean): GeoBounds {
    require(geoPoints.isNotEmpty()) { "Cannot create bounds without any points" }

    return if (isNormalized) {
        geoBoundsFromNormalizedPoints(geoPoints)
    } else {
        geoBoundsFromNonNormalizedPoints(geoPoints)
    }
}

public fun geoBoundsFromPoints(geoPoints: Set<GeoPoint>, isNormalized: Boolean): GeoBounds {
    require(geoPoints.isNotEmpty()) { "Cannot create bounds without any points" }
    return if (isNormalized) {
        geoBoundsFromNormalizedPoints(geoPoints)
    } else {
        geoBoundsFromNonNormalizedPoints(geoPoints)
    }
}

public fun geoBoundsFromPoints(geoPoints: List<GeoPoint>): GeoBounds {
    return geoBoundsFromPoints(geoPoints, true)
}

public fun geoBoundsFromPoints(geoPoints: Set<GeoPoint>): GeoBounds {
    return geoBoundsFromPoints(geoPoints, true)
}
