package com.weather.corgikit.maps.feature

import com.weather.pangea.geography.GeoPoint

/**
 * A [GeoPoint] with a [MapLocationKind]
 */
data class MapLocation(
    val geoPoint: GeoPoint,
    val kind: MapLocationKind,
    val isSelected: Boolean
)
