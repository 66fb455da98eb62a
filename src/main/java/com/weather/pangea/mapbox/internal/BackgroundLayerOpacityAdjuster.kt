package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

/**
 * Adjusts the opacity of a [BackgroundLayer].
 *
 * @param layer The [BackgroundLayer] whose opacity will be adjusted.
 */
internal class BackgroundLayerOpacityAdjuster(
    private val layer: BackgroundLayer
) : LayerOpacityAdjuster {
    /**
     * Captured once at construction, so repeated adjust calls scale this starting value instead of
     * compounding earlier results.
     */
    private val originalOpacity = layer.opacity()

    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) =
        layer.opacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalOpacity))
}
