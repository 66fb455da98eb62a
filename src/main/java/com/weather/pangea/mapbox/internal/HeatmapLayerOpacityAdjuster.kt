package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

/**
 * Adjusts the opacity of a [HeatmapLayer].
 *
 * @param layer The [HeatmapLayer] whose opacity will be adjusted.
 */
internal class HeatmapLayerOpacityAdjuster(
    private val layer: HeatmapLayer
) : LayerOpacityAdjuster {
    /**
     * Captured at construction, so each adjust rebuilds from this value instead of compounding
     * earlier multipliers.
     */
    private val originalOpacity = layer.opacity()

    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) =
        layer.opacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalOpacity))
}
