package com.weather.corgikit.maps.config

/**
 * The basemaps the radar map offers. defaultStyleUrl is the Mapbox Standard style a basemap uses
 * when the radar configuration names no style for it; light and dark share the standard style.
 */
enum class MapBasemap(val defaultStyleUrl: String) {
    Light("mapbox://styles/mapbox/standard"),
    Dark("mapbox://styles/mapbox/standard"),
    Satellite("mapbox://styles/mapbox/standard-satellite"),
}
