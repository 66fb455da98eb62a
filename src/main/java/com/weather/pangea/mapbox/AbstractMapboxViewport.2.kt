/*
 * Turns a viewport's basemap setting into a concrete basemap object and a style URI, and holds
 * shared defaults for sky, terrain, font and star intensity. The setting may be null, a Maybe, a
 * style URI string or one of the Mapbox basemap types. getBasemapUri first normalizes through
 * getBasemapOrDefault, so any other type throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Maybe
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain

internal const val SKY_RANGE_FACTOR = 20
internal const val DEFAULT_FONT_FAMILY = "Open Sans"
internal const val DEFAULT_STAR_INTENSITY = .15
internal val DEFAULT_TERRAIN = MapboxTerrain("mapbox://mapbox.mapbox-terrain-dem-v1")
internal val DEFAULT_SKY = MapboxSky()
internal val MapViewportOptions.basemapOrDefault
    get() = basemap.getBasemapOrDefault()

fun MapViewportOptions.getBasemapUri(): String = basemap.getBasemapUri()

internal fun Any?.getBasemapUri(): String {
    // A null basemap resolves to a default MapboxBasemapStandard, whose source is returned;
    // standard options without a source fall back to the standard style URI.
    return when (val basemap = getBasemapOrDefault()) {
        is String -> basemap
        is MapboxBasemapStandard -> basemap.source
        is MapboxBasemapClassic -> basemap.source
        is MapboxBasemapStandardOptions -> basemap.source ?: "mapbox://styles/mapbox/standard"
        else -> throw IllegalArgumentException("MapboxViewport only supports String, MapboxBasemapStandard, MapboxClassicBasemap, or MapboxBasemapStandardOptions basemaps")
    }
}

/**
 * A Maybe is unwrapped and its value is resolved by the same rules.
 */
internal fun Any?.getBasemapOrDefault(): Any {
    return when (this) {
        null -> MapboxBasemapStandard()
        is Maybe<*> -> this.value.getBasemapOrDefault()
        is String, is MapboxBasemapStandard, is MapboxBasemapClassic, is MapboxBasemapStandardOptions -> this
        else -> throw IllegalArgumentException("MapboxViewport only supports String, MapboxBasemapStandard, MapboxClassicBasemap, or MapboxBasemapStandardOptions basemaps")
    }
}
