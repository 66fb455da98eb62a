package com.weather.Weather.map.config

import com.weather.Weather.map.MapStyle

/** The map configuration: the base map styles the map screens can show. */
data class MapConfig(val mapStyles: List<MapStyle>)
