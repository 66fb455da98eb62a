package com.weather.corgikit.maps.config

/**
 * Configures the style settings of a map basemap.
 *
 * @property styleConfig Style configuration for the basemap.
 * @property basemap Basemap settings for the map.
 */
class MapStyleConfiguration(val basemap: MapBasemap, val styleConfig: BasemapStyleConfig)
