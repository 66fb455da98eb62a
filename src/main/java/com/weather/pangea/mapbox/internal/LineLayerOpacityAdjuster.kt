/*
 * Rescales a line layer's opacity, always from the value it had when the adjuster was built.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

internal class LineLayerOpacityAdjuster(private val layer: LineLayer) :
    LayerOpacityAdjuster {
    /**
     * Read once, so repeated adjust calls don't compound.
     */
    private val originalOpacity = layer.opacity()

    override fun adjust(
        multiplier: Double,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) {
        layer.opacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalOpacity))
    }
}
