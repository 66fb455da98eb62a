/*
 * Exposes a ScreenCoordinate's x and y as Double properties.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.ScreenCoordinate

internal val ScreenCoordinate.x: Double
    get() = x
internal val ScreenCoordinate.y: Double
    get() = y
