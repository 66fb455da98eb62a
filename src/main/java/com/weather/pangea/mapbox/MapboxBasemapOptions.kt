/*
 * Carries terrain and sky settings, each wrapped in Definable and starting undefined, with
 * chainable setters that return the same instance so calls can be chained.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Definable
import com.weather.pangea.core.undefined
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain

class MapboxBasemapOptions {
    var terrain: Definable<MapboxTerrain> = undefined()
    var sky: Definable<MapboxSky> = undefined()

    fun withSky(sky: Definable<MapboxSky>) = apply {
        this.sky = sky
    }

    fun withTerrain(terrain: Definable<MapboxTerrain>) = apply {
        this.terrain = terrain
    }
}
