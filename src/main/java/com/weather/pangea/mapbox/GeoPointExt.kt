/*
 * Converts points and bounds between this library's GeoPoint and GeoBounds types and Mapbox's
 * Point and CoordinateBounds, passing longitude before latitude in each direction.
 */
package com.weather.pangea.mapbox

import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint

/**
 * The corners come from southWest and northEast through toPoint, and infiniteBounds is passed
 * unchanged to CoordinateBounds.
 */
fun GeoBounds.toCoordinateBounds(infiniteBounds: Boolean = false) =
    CoordinateBounds(
        southWest.toPoint(),
        northEast.toPoint(),
        infiniteBounds
    )

fun CoordinateBounds.toGeoBounds() = GeoBounds(
    southwest.longitude(),
    southwest.latitude(),
    northeast.longitude(),
    northeast.latitude()
)

fun Point.toGeoPoint() = GeoPoint(longitude(), latitude())

/**
 * Point.fromLngLat takes longitude first, the same order toGeoPoint uses for GeoPoint.
 */
fun GeoPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)
