@file:JvmName("GeoPointKt")

package com.weather.pangea.geography

import com.weather.pangea.core.convertToRadians
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6371009

/**
 * Calculate the distance between two points
 * @param point1 A GeoPoint representing a location on the earth
 * @param point2 A GeoPoint representing a location on the earth
 * @return The distance between the given locations
 */
fun distanceBetweenPoints(point1: GeoPoint, point2: GeoPoint): Distance {
    val lat1 = convertToRadians(point1.latitude)
    val lat2 = convertToRadians(point2.latitude)
    val deltaLat = convertToRadians(point2.latitude - point1.latitude)
    val deltaLong = convertToRadians(point2.longitude - point1.longitude)

    val sinDeltaLat = sin(deltaLat / 2)
    val sinDeltaLong = sin(deltaLong / 2)
    val a = sinDeltaLat * sinDeltaLat +
        cos(lat1) * cos(lat2) *
        sinDeltaLong * sinDeltaLong

    // Haversine central angle in radians times the mean radius. Points one degree of latitude
    // apart give about 111195 meters.
    return (EARTH_RADIUS_METERS * 2 * atan2(sqrt(a), sqrt(1 - a))).toMeters()
}

fun Iterable<GeoPoint>.shift(
    offsetLatitude: Double,
    offsetLongitude: Double
): List<GeoPoint> = map {
    // copy runs the constructor checks, so a latitude pushed beyond ±90 throws, while longitude is
    // left unwrapped.
    it.copy(latitude = it.latitude + offsetLatitude, longitude = it.longitude + offsetLongitude)
}
