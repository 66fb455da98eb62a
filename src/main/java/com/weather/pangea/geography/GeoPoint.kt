package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.convertToDegrees
import com.weather.pangea.core.convertToRadians
import com.weather.pangea.core.wrap
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * A class to represent a point on Earth using coordinates of longitude and latitude.
 */
data class GeoPoint(
    val longitude: Double,
    val latitude: Double
) : Geometry {

    init {
        // Latitude is never wrapped, so an out-of-range value fails here rather than being
        // adjusted.
        require(latitude in LATITUDE_RANGE) {
            "Invalid latitude, $latitude, value must be within [$MINIMUM_LATITUDE, $MAXIMUM_LATITUDE]"
        }
        // Longitude is only bounded by ±Double.MAX_VALUE, so points past the antimeridian such as
        // 190.0 are accepted; normalized() maps them back into [-180, 180].
        require(longitude in VALID_LONGITUDE_RANGE) {
            "Invalid longitude, $longitude, value must be within [${VALID_LONGITUDE_RANGE.start}, ${VALID_LONGITUDE_RANGE.endInclusive}]"
        }
    }

    /**
     * A single point's bounds is a zero-size box, with the minimum and maximum corners equal.
     */
    override val bounds: GeoBounds = GeoBounds(longitude, latitude, longitude, latitude)

    internal fun normalizeLongitude() = normalizeLongitude(longitude)

    /**
     * Normalizes the longitude of this point into the range [-180.0, 180.0].
     */
    fun normalized(): GeoPoint = when (longitude) {
        in LONGITUDE_RANGE -> this
        else -> copy(longitude = normalizeLongitude(longitude))
    }

    /**
     * Calculate the destination [GeoPoint] given the initial bearing and distance
     *
     * @return The destination[GeoPoint]
     */
    fun calculateDestination(bearing: Double, distance: Distance): GeoPoint {
        val lat = convertToRadians(latitude)
        val lon = convertToRadians(longitude)
        val bearingRadians = convertToRadians(bearing)
        // mean Earth radius in meters
        val angularDistance = distance.meters / 6371009

        // Spherical destination formula with angular distance equal to meters divided by the mean
        // radius. From (0, 0) with bearing 90 and 111195 m, the angular distance is about 1
        // degree, giving latitude 0 and longitude 1.
        val destLatitude = asin(sin(lat) * cos(angularDistance) + cos(lat) * sin(angularDistance) * cos(bearingRadians))
        val destLongitude =
            lon + atan2(sin(bearingRadians) * sin(angularDistance) * cos(lat), cos(angularDistance) - sin(lat) * sin(destLatitude))

        // Longitude is not wrapped, so crossing the antimeridian can yield values such as 181.0.
        return GeoPoint(convertToDegrees(destLongitude), convertToDegrees(destLatitude))
    }

    /**
     * Calculates the bearing to another [GeoPoint].
     *
     * @return The bearing in degrees to another [GeoPoint] from this instance.
     */
    fun calculateBearing(other: GeoPoint): Double {
        val fromLatitude = convertToRadians(latitude)
        val toLatitude = convertToRadians(other.latitude)
        // Unnormalized longitudes still give the right bearing because sin and cos repeat every
        // 360 degrees.
        val deltaLongitude = convertToRadians(other.longitude - longitude)
        val y = sin(deltaLongitude) * cos(toLatitude)
        val x = (cos(fromLatitude) * sin(toLatitude)) - (sin(fromLatitude) * cos(toLatitude) * cos(deltaLongitude))
        // atan2 yields -180 to 180 degrees, which is wrapped into the 0 to 360 range, so due west
        // reports as 270.
        return wrap(convertToDegrees(atan2(y, x)), 0.0, 360.0)
    }

    /**
     * Uses data-class equality, so 180.0 and -180.0 on the same latitude are not equal.
     */
    override fun contains(geoPoint: GeoPoint) = this == geoPoint

    companion object {

        /**
         * The minimum value allowed for latitude, south pole
         */
        const val MINIMUM_LATITUDE = -90.0

        /**
         * The maximum value allowed for latitude, north pole
         */
        const val MAXIMUM_LATITUDE = 90.0

        internal val LATITUDE_RANGE = DoubleRange(MINIMUM_LATITUDE, MAXIMUM_LATITUDE)

        /**
         * The minimum longitude of the normalized range
         */
        const val MINIMUM_LONGITUDE = -180.0

        /**
         * The maximum longitude of the normalized range
         */
        const val MAXIMUM_LONGITUDE = 180.0

        internal val LONGITUDE_RANGE = DoubleRange(MINIMUM_LONGITUDE, MAXIMUM_LONGITUDE)

        internal val VALID_LONGITUDE_RANGE = DoubleRange(-Double.MAX_VALUE, Double.MAX_VALUE)

        /**
         * Example: 190.0 becomes -170.0.
         */
        internal fun normalizeLongitude(longitudeToNormalize: Double): Double =
            wrap(longitudeToNormalize, MINIMUM_LONGITUDE, MAXIMUM_LONGITUDE)
    }
}
