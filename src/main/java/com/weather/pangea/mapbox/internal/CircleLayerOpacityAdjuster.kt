package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression

/**
 * Adjusts the opacity of a [CircleLayer].
 *
 * @param layer The [CircleLayer] whose opacity will be adjusted.
 */
internal class CircleLayerOpacityAdjuster(
    private val layer: CircleLayer
) : LayerOpacityAdjuster {
    private val originalOpacity = layer.opacity()
    /**
     * The stroke is captured separately so that fill and stroke each scale from their own starting
     * opacity with the same multiplier and fades.
     */
    private val originalStrokeOpacity = layer.strokeOpacity()

    override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
        layer.opacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalOpacity))
        layer.strokeOpacity(createOpacityExpression(multiplier, fadeIn, fadeOut, originalStrokeOpacity))
    }
}
