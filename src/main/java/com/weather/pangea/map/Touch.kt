/*
 * Holds one pointer's position in screen and geographic coordinates, keyed by pointer id.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint

public data class Touch internal constructor(
    val touchId: Int,
    val geoPoint: GeoPoint,
    val screenPoint: Point,
)
