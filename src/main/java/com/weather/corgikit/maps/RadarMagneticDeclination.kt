package com.weather.corgikit.maps

import android.hardware.GeomagneticField
import com.weather.pangea.geography.GeoPoint

/**
 * Computes the local magnetic declination in degrees at the provided coordinate.
 */
fun magneticDeclinationAt(
    location: GeoPoint,
    timeMillis: Long = System.currentTimeMillis(),
): Double =
    GeomagneticField(
            /* gdLatitude= */ location.latitude.toFloat(),
            /* gdLongitude= */ location.longitude.toFloat(),
            /* altitude= */ 0f,
            /* timeMillis= */ timeMillis,
        )
        .declination
        .toDouble()
