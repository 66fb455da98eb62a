package com.weather.pangea.map

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint

/**
 * The geographic bounds and camera position of a viewport region on the map.
 */
data class MapRegion(

    /**
     * The geographic bounds currently visible in the viewport.
     */
    val bounds: GeoBounds,

    /**
     * The current zoom level.
     */
    val zoomLevel: Double,

    /**
     * The rotation (bearing) currently applied to the map.
     */
    val bearing: Double,

    /**
     * The camera pitch that the map is tilted at.
     */
    val pitch: Double,

    /**
     * The geographic coordinate at the center of the viewport.
     */
    val geoCenter: GeoPoint = bounds.center
)
