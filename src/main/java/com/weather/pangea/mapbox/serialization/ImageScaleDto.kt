/*
 * Serial surrogate for ImageScale that carries only its zoom-based scale value.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ImageScale
import kotlinx.serialization.Serializable

/**
 * When the input has no scale, the scale defaults to ONE.
 */
@Serializable
internal class ImageScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val scale: CalculatedDouble = ONE
) {
    internal fun toImageScale(): ImageScale = ImageScale(scale)
}
