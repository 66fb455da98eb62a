/*
 * Holds the style URL that a standard map basemap uses as its source.
 */
package com.weather.corgikit.maps.config

class MapBasemapConfig(
    val styleUrl: String,
)
