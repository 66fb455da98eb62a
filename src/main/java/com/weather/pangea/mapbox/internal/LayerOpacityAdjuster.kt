package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * Each layer type has its own implementation; opacityAdjuster() picks which one applies.
 */
internal interface LayerOpacityAdjuster {
    /**
     * Adjusts layer opacity with [multiplier].
     * An opacity expression is built with [createOpacityExpression]
     */
    fun adjust(
        multiplier: Double,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    )
}
