/*
 * Converts app-state locations to map GeoPoints, always passing longitude first, then latitude.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState
import com.weather.pangea.geography.GeoPoint

val AppState.currentViewLocation: GeoPoint?
    get() {
        // Yields null when no location is viewed; otherwise uses the original coordinates.
        val location = viewedLocation ?: return null
        return GeoPoint(location.originalLng, location.originalLat)
    }

val AppState.Location.geoPoint: GeoPoint
    get() = GeoPoint(lng, lat)
