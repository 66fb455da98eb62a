/*
 * Serializable form of an isoline style that defaults to cyan at width 1.0 and is turned into an
 * IsolineStyle by toStyle.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CYAN
import com.weather.pangea.visual.IsolineStyle

import kotlinx.serialization.Serializable

@Serializable
public class IsolineStyleDto(
    @Serializable(with = ColorSerializer::class)
    private val color: Int = CYAN,
    private val width: Double = 1.0
) {
    internal fun toStyle() = IsolineStyle(color = color, width = width)
}
