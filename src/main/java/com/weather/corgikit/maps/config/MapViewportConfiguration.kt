/*
 * Exposes the basemap a map viewport configuration is built on.
 */
package com.weather.corgikit.maps.config

interface MapViewportConfiguration {
    val basemap: MapBasemap
}
