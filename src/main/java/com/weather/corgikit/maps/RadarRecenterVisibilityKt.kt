/*
 * Decides whether the map shows a recenter button: only when the reference point and map center
 * are both known and are more than threshold apart.
 */
@file:JvmName("RadarRecenterVisibilityKt")

package com.weather.corgikit.maps

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints

fun shouldShowRecenterButton(
    hasLocationPermission: Boolean,
    gpsLocation: GeoPoint?,
    mapCenter: GeoPoint?,
    threshold: Distance,
): Boolean {
    // A distance exactly equal to threshold hides the button.
    return hasLocationPermission &&
        gpsLocation != null &&
        mapCenter != null &&
        distanceBetweenPoints(gpsLocation, mapCenter) > threshold
}

fun shouldShowRecenterButtonForSelectedLocation(
    selectedLocation: GeoPoint,
    mapCenter: GeoPoint?,
    threshold: Distance,
): Boolean {
    // The selected location needs no permission and is never null.
    return mapCenter != null &&
        distanceBetweenPoints(selectedLocation, mapCenter) > threshold
}
