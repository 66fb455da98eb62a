package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.interpolateDouble

/**
 * Opacity rises from 0 to 1 across fadeIn and falls from 1 to 0 across fadeOut. For example,
 * fadeIn 4..6 at zoom 5 gives fraction 0.5.
 */
fun calculateFadeOpacity(zoomLevel: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?): Double {
    return when {
        // Before the fade-in start, the layer is not visible.
        fadeIn != null && zoomLevel <= fadeIn.first -> 0.0

        // After the fade-out end, the layer is not visible.
        fadeOut != null && zoomLevel >= fadeOut.last -> 0.0

        // In the fade-in range, interpolate the opacity.
        fadeIn != null && fadeIn.contains(zoomLevel) -> {
            // No division by zero can occur: a zero-width fadeIn already returned 0 through the
            // zoom <= first check.
            val fraction = (zoomLevel - fadeIn.first) / (fadeIn.last - fadeIn.first)
            interpolateDouble(0.0, 1.0, fraction)
        }

        // In the fade-out range, interpolate the opacity.
        fadeOut != null && fadeOut.contains(zoomLevel) -> {
            // A zero-width fadeOut also never reaches this line, because zoom >= last already
            // returned 0.
            val fraction = (zoomLevel - fadeOut.first) / (fadeOut.last - fadeOut.first)
            interpolateDouble(1.0, 0.0, fraction)
        }
        // Outside the fade ranges, the layer is fully opaque.
        else -> 1.0
    }
}
