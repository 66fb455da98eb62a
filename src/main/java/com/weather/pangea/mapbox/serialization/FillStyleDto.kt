/*
 * Reads a fill style through the custom color and opacity serializers and turns it into a
 * FillStyle, using magenta, 0.5 opacity and no pattern for any field the input omits.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.MAGENTA
import kotlinx.serialization.Serializable

/**
 * Data transfer object for [FillStyle].
 */
@Serializable
internal class FillStyleDto(
    @Serializable(with = ColorSerializer::class) private val color: Int = MAGENTA,
    @Serializable(with = OpacitySerializer::class) private val opacity: Double = 0.5,
    private val pattern: String? = null,
) {
    /**
     * Arguments are passed by position, so their order must follow FillStyle's constructor.
     */
    internal fun toStyle(): FillStyle = FillStyle(color, opacity, pattern)
}
