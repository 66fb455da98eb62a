/*
 * Applies zoom-based scaling to a circle radius expression through zoomScale, except for
 * DoubleStepList scale factors, which log a warning and return the expression unchanged.
 */
package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.mapbox.zoomScale
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleStepList

internal fun Expression.circleRadiusZoomScale(scaleFactor: CalculatedDouble): Expression =
    when (scaleFactor) {
        is DoubleStepList -> {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            // Logs only when the configured minimum severity admits warnings, and every registered
            // writer gets the same message and tag.
            if (config.minSeverity <= severity) {
                val tag = "${config.tag}: CircleRadiusZoomScale"
                for (writer in config.logWriterList) {
                    writer.log(severity, "DoubleStepList is not supported at the moment", tag, null)
                }
            }
            this
        }
        else -> {
            zoomScale(scaleFactor)
        }
    }
