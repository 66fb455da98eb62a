package com.weather.pangea.mapbox

import com.mapbox.maps.ScreenCoordinate
import com.weather.pangea.core.Point

/**
 * Converts a Mapbox [ScreenCoordinate] to a Pangea [Point].
 */
fun ScreenCoordinate.toPoint(): Point = Point(x, y)

/**
 * Converts a Pangea [Point] to a Mapbox [ScreenCoordinate].
 */
fun Point.toScreenCoordinate(): ScreenCoordinate = ScreenCoordinate(x, y)
