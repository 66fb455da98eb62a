/*
 * Viewport placed on a basemap by a center latitude and longitude and a zoom level.
 */
package com.weather.corgikit.maps.config

data class CenterMapViewportConfiguration(
    val latitude: Double,
    val longitude: Double,
    val zoomLevel: Double,
    override val basemap: MapBasemap,
) : MapViewportConfiguration
