package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

/**
 * Adjusts the opacity of a [FillLayer].
 *
 * @param layer The [FillLayer] whose opacity will be adjusted.
 */
internal class FillLayerOpacityAdjuster(
    private val layer: FillLayer
) : LayerOpacityAdjuster {
    /**
     * Captured at construction, so each adjust rebuilds from this value and repeated multipliers
     * don't compound.
     */
    private val originalOpacity = layer.opacity()

    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) =
        layer.opacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalOpacity))
}
