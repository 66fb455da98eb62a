/*
 * Extensions that let FreeCameraOptions take and return GeoPoint. They convert to and from the
 * Mapbox Point type, and loc yields null when no location is set.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.FreeCameraOptions
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.toGeoPoint
import com.weather.pangea.mapbox.toPoint

internal val FreeCameraOptions.loc: GeoPoint?
    get() = location?.toGeoPoint()

internal fun FreeCameraOptions.setLocation(location: GeoPoint, altitudeMeters: Double) {
    setLocation(location.toPoint(), altitudeMeters)
}

internal fun FreeCameraOptions.lookAt(target: GeoPoint) {
    lookAtPoint(target.toPoint())
}

internal val FreeCameraOptions.alt
    get() = altitude
