/*
 * Reads an extrusion's base and height distances, each defaulting to MINIMUM_DISTANCE when absent,
 * and builds an ExtrusionStyle from them.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.visual.ExtrusionStyle

import kotlinx.serialization.Serializable

@Serializable
internal class ExtrusionStyleDto(
    @Serializable(with = DistanceSerializer::class)
    private val base: Distance = MINIMUM_DISTANCE,
    @Serializable(with = DistanceSerializer::class)
    private val height: Distance = MINIMUM_DISTANCE
) {
    /**
     * Passes height first and base second.
     */
    internal fun toStyle() = ExtrusionStyle(height, base)
}
