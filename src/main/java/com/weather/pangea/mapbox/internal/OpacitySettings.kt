package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * Opacity settings of a layer, together with its fade in and fade out zoom ranges.
 */
data class OpacitySettings(
    private val opacity: Double,
    private val fadeIn: DoubleRange?,
    private val fadeOut: DoubleRange?,
) {

    /**
     * The fade factor for this zoom is multiplied into the base opacity rather than replacing it.
     */
    internal fun calculateEffectiveOpacity(zoomLevel: Double): Double =
        calculateFadeOpacity(zoomLevel, fadeIn, fadeOut) * opacity
}
