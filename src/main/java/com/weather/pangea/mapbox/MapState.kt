/*
 * Bundles the generic and Mapbox viewport options into one value.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.map.MapViewportOptions

data class MapState(
    val mapViewportOptions: MapViewportOptions,
    val mapboxViewportOptions: MapboxViewportOptions
)
