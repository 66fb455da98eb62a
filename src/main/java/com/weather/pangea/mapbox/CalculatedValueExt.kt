/*
 * Parses Mapbox-style expressions (nested lists, strings or numbers) into calculated colors and
 * doubles, and turns those calculated values back into Mapbox expressions keyed on zoom or heatmap
 * density. Parsing accepts only linear interpolate expressions over zoom. Every element passes
 * through a caller-supplied valueMapper before it is compared or cast, and any exception during
 * parsing is logged and yields null. Parsed stop thresholds are stored one higher than in the
 * expression, and the zoom-based converters subtract that 1.0 again when emitting stops. Outside
 * an unextended range the output falls back to a default value, or to the unscaled expression in
 * zoomScale.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.nextFloatDown
import com.weather.pangea.core.nextFloatUp
import com.weather.pangea.mapbox.internal.DoubleInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.ExpressionInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.StringInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.heatmapDensity
import com.weather.pangea.mapbox.internal.linear
import com.weather.pangea.mapbox.internal.lt
import com.weather.pangea.mapbox.internal.product
import com.weather.pangea.mapbox.internal.switchCase
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.internal.zoom
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.LinearFunction
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.colorOfCssString
import com.weather.pangea.visual.colorOfRgba

/**
 * Anchors the lowest heatmap-density stop and the first case of the switch to the default value.
 */
private const val MIN_SAFE_DOUBLE = -9_007_199_254_740_991.0  // -2^53 + 1

/**
 * Accepts only the shape ["interpolate", ["linear"], ["zoom"], stop, value, ...], comparing each
 * checked element after valueMapper; any other shape yields null. Indexes 1 and 2 are read
 * directly, so the caller must ensure the list is long enough; fromZoomValueToCalculatedDouble
 * requires at least five elements.
 */
private fun convertToSTepList(
    valueMapper: (Any?) -> Any?,
    zoomExpression: List<Any?>
): DoubleStepList? {
    // The interpolation type must be a one-element list whose mapped element is "linear", so a
    // two-element list such as ["exponential", 2] fails the size check.
    val isLinear = valueMapper(zoomExpression[1]).let { calculation ->
        calculation is List<*> && calculation.size == 1 && valueMapper(calculation.first()) == "linear"
    }
    val isZoom = valueMapper(zoomExpression[2]).let { calculation ->
        calculation is List<*> && calculation.size == 1 && valueMapper(calculation.first()) == "zoom"
    }

    return if (isLinear && isZoom) {
        calculateDoubleStepList(zoomExpression, valueMapper)
    } else {
        null
    }
}

/**
 * Makes the same shape check as convertToSTepList but uses getOrNull, because
 * fromZoomValueToCalculatedColor does not check the length first. A missing element is passed to
 * valueMapper as null; with the default identity mapper that is not a list, so the check fails.
 */
private fun covertToPalette(
    valueMapper: (Any?) -> Any?,
    zoomExpression: List<Any?>
): Palette? {
    val isLinear = valueMapper(
        zoomExpression.getOrNull(1)
    ).let { calculation ->
        calculation is List<*> && calculation.size == 1 && valueMapper(calculation.first()) == "linear"
    }
    val isZoom = valueMapper(
        zoomExpression.getOrNull(2)
    ).let { calculation ->
        calculation is List<*> && calculation.size == 1 && valueMapper(calculation.first()) == "zoom"
    }

    return if (isLinear && isZoom) {
        calculatePalette(zoomExpression, valueMapper)
    } else {
        null
    }
}

/**
 * Reads stop/value pairs starting at index 3. For example, ["interpolate", ["linear"], ["zoom"],
 * 5, 2, 10, 4] gives steps (6.0, 2.0) and (11.0, 4.0). It returns null rather than an empty list
 * when no pair survives.
 */
private fun calculateDoubleStepList(
    zoomExpression: List<Any?>,
    valueMapper: (Any?) -> Any?
): DoubleStepList? {
    val list = mutableListOf<DoubleStep>()
    // Stopping before lastIndex keeps x + 1 in bounds; with an even list size the final unpaired
    // element is skipped.
    for (x in 3 until zoomExpression.lastIndex step 2) {
        val stepMin = valueMapper(zoomExpression[x])
        val stepNumber = valueMapper(zoomExpression[x + 1])
        // A pair is kept only if both sides map to a Number. Other values are silently dropped.
        if (stepMin is Number && stepNumber is Number) {
            // Steps are >= and <, so the interpolate step value is set to one more than then threshold
            list.add(DoubleStep(stepMin.toDouble() + 1, stepNumber.toDouble()))
        }
    }
    return if (list.isNotEmpty()) {
        DoubleStepList(list, false, false)
    } else {
        null
    }
}

/**
 * Reads stop/color pairs from index 3 in the same way as calculateDoubleStepList. Colors may be
 * ["rgba", r, g, b, a] lists or CSS color strings; pairs in any other format are skipped, and null
 * is returned if none remain.
 */
private fun calculatePalette(
    zoomExpression: List<Any?>,
    valueMapper: (Any?) -> Any?
): Palette? {
    val list = mutableListOf<ColorStep>()
    for (x in 3 until zoomExpression.lastIndex step 2) {
        val stepMin = valueMapper(zoomExpression[x])
        // Unlike the double version, a non-numeric stop is not skipped: the cast throws, and
        // fromZoomValueToCalculatedColor catches the exception, logs it and returns null for the
        // whole expression.
        val stepNumber = (stepMin as Number).toDouble()
        when (val stepValue = valueMapper(zoomExpression[x + 1])) {
            is List<*> -> {
                // Lists whose first element does not map to "rgba" are dropped without error.
                if (valueMapper(stepValue.firstOrNull()) == "rgba") {
                    list.add(
                        // Steps are >= and <, so the interpolate step value is set to one more than then threshold
                        ColorStep(
                            value = stepNumber + 1,
                            color = stepValue.toColor(valueMapper)
                        )
                    )
                }
            }

            is String -> {
                // Strings that colorOfCssString cannot parse give null here and are dropped.
                stepValue.colorOfCssString()?.toInt()?.let { stepColor ->
                    // Steps are >= and <, so the interpolate step value is set to one more than then threshold
                    list.add(ColorStep(stepNumber + 1, stepColor))
                }
            }

            // if a specific element does not match an expected format ignore it
            else -> {}
        }
    }
    return if (list.isNotEmpty()) {
        Palette(list, false, false)
    } else {
        null
    }
}

/**
 * Reads red, green and blue from indexes 1 to 3 as Ints and alpha from index 4 as a Double, each
 * after valueMapper. A shorter list or a non-numeric element throws, which the public parse
 * functions catch and log.
 */
private fun List<*>.toColor(
    valueMapper: (Any?) -> Any?,
): Int {
    return colorOfRgba(
        (valueMapper(this[1]) as Number).toInt(),
        (valueMapper(this[2]) as Number).toInt(),
        (valueMapper(this[3]) as Number).toInt(),
        (valueMapper(this[4]) as Number).toDouble()
    )
}

/**
 * Functionality to validate and conform calculation into either by a color literal or a color palette.
 */
fun fromZoomValueToCalculatedColor(
    zoomExpression: Any?,
    valueMapper: (Any?) -> Any? = { it },
): CalculatedColor? {
    // Exceptions thrown below, including cast and index errors from the helpers, become a logged
    // null result.
    return try {
        when (zoomExpression) {
            is List<*> -> {
                // The first element, after valueMapper, picks the form: "rgba" gives a fixed
                // color, "interpolate" gives a palette, and any other head gives null.
                when (valueMapper(zoomExpression.firstOrNull())) {
                    "rgba" -> {
                        ColorLiteral(zoomExpression.toColor(valueMapper))
                    }

                    "interpolate" -> {
                        covertToPalette(
                            valueMapper,
                            zoomExpression
                        )
                    }

                    else -> {
                        // unknown structure for a color expression ignore it
                        null
                    }
                }
            }

            is String -> {
                // A CSS string that cannot be parsed gives null without logging.
                zoomExpression.colorOfCssString()?.toInt()?.let {
                    ColorLiteral(it)
                }
            }

            else -> null
        }
    } catch (exception: Exception) {
        // Writes to each configured log writer only when the configured minimum severity admits
        // Error; the result is null either way.
        val severity = Severity.Error
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: MapboxStyle"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "Unable to parse color expression", tag, exception)
            }
        }
        null
    }
}

/**
 * Functionality to validate and conform calculation into either by a double literal or a step list.
 */
fun fromZoomValueToCalculatedDouble(
    zoomExpression: Any?,
    valueMapper: (Any?) -> Any? = { it },
): CalculatedDouble? {
    return try {
        when {
            // Five elements are the head, the interpolation type, the input and one stop/value
            // pair, so convertToSTepList can index 1 and 2 directly. A shorter interpolate list
            // falls through to null.
            zoomExpression is List<*> && zoomExpression.size >= 5 &&
                    valueMapper(zoomExpression.first()) == "interpolate" -> {
                convertToSTepList(
                    valueMapper,
                    zoomExpression
                )
            }

            // Any numeric literal matches and is converted to Double.
            zoomExpression is Number -> {
                DoubleLiteral(zoomExpression.toDouble())
            }

            else -> null
        }
    } catch (exception: Exception) {
        val severity = Severity.Error
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: MapboxStyle"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "Unable to parse double expression", tag, exception)
            }
        }
        null
    }
}

/**
 * Converts color stop list into a MapBox heatmap:density expression.
 */
fun CalculatedColor.toHeatmapDensityExpression(defaultValue: Int): Expression {
    // Non-linear palettes become a case expression and linear ones an interpolate expression, both
    // keyed on heatmap density. Unlike the zoom converters, this uses stop values as stored,
    // without subtracting 1.0.
    return when (this) {
        is ColorLiteral -> this.value.toMapboxLiteral()

        is Palette -> {
            // Cases are tested in order and the first match wins. Example with red at 0.2, blue at
            // 0.5, green at 0.8 and neither end extended: density 0.1 gives the default, 0.3 red,
            // 0.6 blue, exactly 0.8 green and 0.9 the default; with maximumExtended set, 0.9 gives
            // green.
            if (interpolation != StepListInterpolation.LINEAR) {
                val parameters = mutableListOf<Pair<Expression, Expression>>()
                parameters.add(
                    eq(
                        heatmapDensity(),
                        MIN_SAFE_DOUBLE.toLiteral()
                    ) to defaultValue.toMapboxLiteral()
                )
                if (!minimumExtended) {
                    // Line density is visibility, so minimum extended is setting the default value
                    parameters.add(
                        lt(
                            heatmapDensity(),
                            colors.first().value.toLiteral()
                        ) to defaultValue.toMapboxLiteral()
                    )
                }
                // Each color covers densities from its own value up to, but not including, the
                // next color's value.
                for (index in 0 until colors.lastIndex) {
                    parameters.add(
                        lt(
                            heatmapDensity(),
                            colors[index + 1].value.toLiteral()
                        ) to colors[index].color.toMapboxLiteral()
                    )
                }
                if (!maximumExtended) {
                    // Line density is visibility, so maximum extended is the last color
                    parameters.add(
                        eq(
                            heatmapDensity(),
                            colors.last().value.toLiteral()
                        ) to colors.last().color.toMapboxLiteral()
                    )
                }
                // The fallback covers densities at or above the last value, or only those above it
                // when the maximum is not extended, because the equality case catches the last
                // value exactly.
                switchCase(
                    parameters,
                    if (maximumExtended) {
                        colors.last().color.toMapboxLiteral()
                    } else {
                        defaultValue.toMapboxLiteral()
                    }
                )
            } else {
                // A single color extended both ways is constant, so no interpolation is built.
                if (colors.size == 1 && minimumExtended && maximumExtended) {
                    return colors.first().color.toMapboxLiteral()
                }
                val builder = StringInterpolateExpressionBuilder(linear(), heatmapDensity())
                builder.addStop(MIN_SAFE_DOUBLE, defaultValue.toMapbox())
                // Line density is visibility, so minimum extended is setting the default value
                if (!minimumExtended) {
                    // Placing a stop just below the first color's value turns the change from the
                    // default into a near-sharp edge rather than a long blend from the lowest
                    // stop.
                    builder.addStop((colors.first().value).nextFloatDown(), defaultValue.toMapbox())
                }
                colors.forEach {
                    builder.addStop(it.value, it.color.toMapbox())
                }
                // A stop just above the last value returns to the default; without it,
                // interpolation holds the last color for all higher densities.
                if (!maximumExtended) {
                    // Line density is visibility, so maximum extended is the last color
                    builder.addStop((colors.last().value).nextFloatUp(), defaultValue.toMapbox())
                }
                builder.build()
            }
        }
    }
}

/**
 * Converts the color Int with toMapbox and wraps the result as a literal expression.
 */
private fun Int.toMapboxLiteral(): Expression {
    return toMapbox().toLiteral()
}

/**
 * Converts a double value or step list into a mapbox zoom based expression.
 */
fun CalculatedDouble.toZoomExpression(defaultValue: Double): Expression {
    // Each step is emitted at value - 1.0, the zoom of the parsed expression. Example with steps
    // (6.0, 2.0) and (11.0, 4.0), neither end extended and default 0.0: the stops are just below 5
    // → 0, 5 → 2, 10 → 4 and just above 10 → 0. So zoom 7.5 gives 3, while zoom 3 and zoom 12 give
    // 0.
    return when (this) {
        is DoubleLiteral -> this.value.toLiteral()

        is DoubleStepList -> {
            // Non-linear step lists throw IllegalArgumentException here, as does a LinearFunction
            // below.
            require(this.interpolation == StepListInterpolation.LINEAR) {
                "${this.interpolation} is not supported for zoom based expressions"
            }
            // A single step extended both ways is a constant, so no interpolation is built.
            if (this.steps.size == 1 && this.minimumExtended && maximumExtended) {
                return this.steps.first().number.toLiteral()
            }
            val builder = DoubleInterpolateExpressionBuilder(linear(), zoom())
            if (!minimumExtended) {
                builder.addStop((this.steps.first().value - 1.0).nextFloatDown(), defaultValue)
            }
            this.steps.forEach {
                builder.addStop(it.value - 1.0, it.number)
            }
            if (!maximumExtended) {
                builder.addStop((this.steps.last().value - 1.0).nextFloatUp(), defaultValue)
            }
            builder.build()
        }

        is LinearFunction -> throw IllegalArgumentException(
            "LinearFunction is not a supported type for zoom based expressions"
        )
    }
}

/**
 * Multiplies an expression by scale factor, allowing it to scale based on zoom level.
 */
fun Expression.zoomScale(scaleFactor: CalculatedDouble): Expression {
    // A literal factor of exactly 1.0 returns the same expression without wrapping it in a
    // product. For a step list, each stop multiplies the expression by that step's number, while
    // the edge stops outside an unextended range use the unscaled expression, which acts as a
    // factor of 1.
    return when (scaleFactor) {
        is DoubleLiteral -> {
            when (scaleFactor.value) {
                1.0 -> {
                    this
                }
                else -> {
                    product(scaleFactor.value.toLiteral(), this)
                }
            }
        }

        is DoubleStepList -> {
            require(scaleFactor.interpolation == StepListInterpolation.LINEAR) {
                "${scaleFactor.interpolation} is not supported for zoom based expressions"
            }
            // One step extended both ways needs no interpolation, only a constant product.
            if (scaleFactor.steps.size == 1 && scaleFactor.minimumExtended && scaleFactor.maximumExtended) {
                return product(scaleFactor.steps.first().number.toLiteral(), this)
            }
            val builder = ExpressionInterpolateExpressionBuilder(linear(), zoom())
            // Example with steps (6.0, 2.0) and (11.0, 3.0) and neither end extended: below zoom 5
            // the expression is unscaled, from zoom 5 to 10 it blends from two to three times the
            // expression, and above zoom 10 it is unscaled again.
            if (!scaleFactor.minimumExtended) {
                builder.addStop(
                    (scaleFactor.steps.first().value - 1.0).nextFloatDown(),
                    this
                )
            }
            scaleFactor.steps.forEach {
                builder.addStop(
                    it.value - 1.0,
                    product(it.number.toLiteral(), this)
                )
            }
            if (!scaleFactor.maximumExtended) {
                builder.addStop(
                    (scaleFactor.steps.last().value - 1.0).nextFloatUp(),
                    this
                )
            }
            builder.build()
        }

        is LinearFunction -> throw IllegalArgumentException("LinearFunction is not a supported type for zoom based expressions")
    }
}

/**
 * Converts a color stop list into a mapbox at value expression.
 */
fun CalculatedColor.toZoomExpression(defaultValue: Int): Expression {
    // Uses the same stop layout as CalculatedDouble.toZoomExpression, with colors as outputs and
    // defaultValue outside an unextended range. Palettes that are not linear throw
    // IllegalArgumentException.
    return when (this) {
        is ColorLiteral -> this.value.toMapboxLiteral()

        is Palette -> {
            require(interpolation == StepListInterpolation.LINEAR) {
                "$interpolation is not supported for zoom based expressions"
            }
            if (colors.size == 1 && minimumExtended && maximumExtended) {
                return colors.first().color.toMapboxLiteral()
            }
            val builder = StringInterpolateExpressionBuilder(linear(), zoom())
            if (!minimumExtended) {
                builder.addStop((this.colors.first().value - 1.0).nextFloatDown(), defaultValue.toMapbox())
            }
            // Each stop is emitted at value - 1.0 to undo the offset added when the palette was
            // parsed.
            this.colors.forEach {
                builder.addStop(it.value - 1.0, it.color.toMapbox())
            }
            if (!maximumExtended) {
                builder.addStop((this.colors.last().value - 1.0).nextFloatUp(), defaultValue.toMapbox())
            }
            builder.build()
        }
    }
}
