/*
 * Holds serialized stroke settings and converts them into a StrokeStyle; missing fields default to
 * magenta, full opacity, width 1 and no blur.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.MAGENTA
import com.weather.pangea.visual.StrokeStyle
import kotlinx.serialization.Serializable

@Serializable
class StrokeStyleDto(
    private val blur: Double = 0.0,
    @Serializable(with = ColorSerializer::class) private val color: Int = MAGENTA,
    @Serializable(with = OpacitySerializer::class) private val opacity: Double = 1.0,
    private val width: Double = 1.0
) {
    internal fun toStyle() = StrokeStyle(color, width, opacity, blur)
}
