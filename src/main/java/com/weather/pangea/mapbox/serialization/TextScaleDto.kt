/*
 * Holds the six zoom-based text scale values as a serializable surrogate, with each value encoded
 * by ZoomBasedCalculatedDoubleSerializer, and turns a decoded instance into a TextScale.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.TextScale
import kotlinx.serialization.Serializable

/**
 * Every property defaults to ONE, so a field missing from the input decodes as ONE instead of
 * failing. The properties are private, so toTextScale is the only way to read them back.
 */
@Serializable
internal class TextScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val strokeWidth: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val size: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val maximumWidth: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val lineHeight: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val letterSpacing: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val backgroundScale: CalculatedDouble = ONE
) {

    /**
     * Copies each property across by name with no change, so a decode returns exactly the values
     * that were read.
     */
    internal fun toTextScale() =
        TextScale(
            strokeWidth = strokeWidth,
            size = size,
            maximumWidth = maximumWidth,
            lineHeight = lineHeight,
            letterSpacing = letterSpacing,
            backgroundScale = backgroundScale
        )
}
