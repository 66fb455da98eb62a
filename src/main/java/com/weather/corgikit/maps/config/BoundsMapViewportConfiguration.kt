/*
 * Viewport that fits a west/south/east/north box on a basemap, with edge padding.
 */
package com.weather.corgikit.maps.config

data class BoundsMapViewportConfiguration(
    val west: Double,
    val south: Double,
    val east: Double,
    val north: Double,
    val padding: Double,
    val bottomPadding: Double = padding,
    override val basemap: MapBasemap,
) : MapViewportConfiguration
