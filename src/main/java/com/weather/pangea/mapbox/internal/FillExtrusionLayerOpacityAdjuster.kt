package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * Adjusts the opacity of a [FillExtrusionLayer].
 *
 * @param layer The [FillExtrusionLayer] whose opacity will be adjusted.
 */
internal class FillExtrusionLayerOpacityAdjuster(
     private val layer: FillExtrusionLayer
): LayerOpacityAdjuster {
    /**
     * An unset opacity is treated as fully opaque. It is captured once so that multipliers never
     * compound.
     */
    private val originalOpacity = layer.opacity() ?: 1.0

    /**
     * fadeIn and fadeOut are ignored because this layer takes only a constant opacity.
     */
    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
        if (multiplier == 1.0) {
            layer.opacity(originalOpacity)
        } else {
            layer.opacity(multiplier * originalOpacity)
        }
    }
}
