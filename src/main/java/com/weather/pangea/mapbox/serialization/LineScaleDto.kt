/*
 * Surrogate form of LineScale for serialization, holding width, offset and blur as zoom-based
 * calculated doubles that each default to ONE when missing from the input.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LineScale
import kotlinx.serialization.Serializable

@Serializable
internal class LineScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val width: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val offset: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val blur: CalculatedDouble = ONE
) {
    /**
     * Passes the three values to LineScale in declaration order: width, offset, blur.
     */
    internal fun toLineScale(): LineScale {
        return LineScale(width, offset, blur)
    }
}
