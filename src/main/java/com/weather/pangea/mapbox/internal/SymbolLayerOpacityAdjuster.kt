/*
 * Rescales a symbol layer's image and text opacity while keeping the opacity each had when the
 * adjuster was created. Both originals are read once, in the constructor, and each adjust call
 * rebuilds from them. Repeated calls therefore do not compound: two calls with 0.5 still give half
 * the original.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

/** @exclude */
internal class SymbolLayerOpacityAdjuster(private val layer: SymbolLayer) : LayerOpacityAdjuster {
    private val originalImageOpacity = layer.imageOpacity()
    private val originalTextOpacity = layer.textContentOpacity()

    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
        layer.imageOpacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalImageOpacity))
        layer.textContentOpacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalTextOpacity))
    }
}
