/*
 * Holds immutable sky settings. Every property defaults to the matching constant in MapboxSkyKt,
 * so any property left out keeps its default. A second constructor builds the sky from a mutable
 * MapboxSkyOptions and puts the same default in place of each null option.
 */
package com.weather.pangea.mapbox.sky

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble

data class MapboxSky(
    val horizonBlend: CalculatedDouble = DEFAULT_HORIZON_BLEND,
    val skyColor: CalculatedColor = DEFAULT_SKY_COLOR,
    val horizonColor: CalculatedColor = DEFAULT_HORIZON_COLOR,
    val horizonRange: DoubleRange = DEFAULT_HORIZON_RANGE,
    val spaceColor: CalculatedColor = DEFAULT_SPACE_COLOR,
    val starIntensity: CalculatedDouble = DEFAULT_STAR_INTENSITY
) {
    /**
     * Each null option falls back to the constant the primary constructor uses, so
     * MapboxSky(MapboxSkyOptions()) gets the same property values as MapboxSky().
     */
    constructor(options: MapboxSkyOptions) : this(
        horizonBlend = options.horizonBlend ?: DEFAULT_HORIZON_BLEND,
        skyColor = options.skyColor ?: DEFAULT_SKY_COLOR,
        horizonColor = options.horizonColor ?: DEFAULT_HORIZON_COLOR,
        horizonRange = options.horizonRange ?: DEFAULT_HORIZON_RANGE,
        spaceColor = options.spaceColor ?: DEFAULT_SPACE_COLOR,
        starIntensity = options.starIntensity ?: DEFAULT_STAR_INTENSITY
    )
}
