/*
 * Measures great-circle distance between two points given in degrees and checks it against a
 * threshold, with a 5% allowance either way.
 */
package com.weather.util.location

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class LocationComparator(val latitude: Double, val longitude: Double) {

    data class Result(val isSuccessful: Boolean, val distanceInMeters: Double)

    /**
     * Haversine on a sphere: a is the squared half-chord, c the central angle in radians, so one
     * degree of latitude gives about 111195 meters.
     */
    private fun calculateDistance(location: LocationComparator): Double {
        val earthRadius = 6371000.0 // in meters

        val lat1 = Math.toRadians(this.latitude)
        val lat2 = Math.toRadians(location.latitude)

        val deltaLat = Math.toRadians(location.latitude - this.latitude)
        val deltaLon = Math.toRadians(location.longitude - this.longitude)

        val a = sin(deltaLat / 2) * sin(deltaLat / 2) + cos(lat1) *
                cos(lat2) * sin(deltaLon / 2) * sin(deltaLon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return earthRadius * c

    }

    /**
     * Succeeds beyond 95% of the threshold, so for 1000 m a distance of 960 m already counts as
     * outside.
     */
    fun isNotWithinDistanceOf(location: LocationComparator, distanceInMeters: Float): Result {
        val distance = calculateDistance(location)
        return Result(
            isSuccessful = distance > distanceInMeters * 0.95f, // 5% buffer
            distanceInMeters = distance
        )
    }

    /**
     * Succeeds up to 105%, so for 1000 m both checks pass between 950 and 1050 m.
     */
    fun isWithinDistanceOf(location: LocationComparator, distanceInMeters: Float): Result {
        val distance = calculateDistance(location)
        return Result(
            isSuccessful = distance <= distanceInMeters * 1.05f, // 5% buffer
            distanceInMeters = distance
        )
    }
}
