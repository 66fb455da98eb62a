/*
 * Assembles a Mapbox interpolate expression whose outputs are strings. The constructor writes the
 * interpolation type and input, each addStop appends one input and output literal pair, and build
 * returns the finished expression.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * @exclude
 */
internal class StringInterpolateExpressionBuilder(type: Expression, input: Expression) {
    private val builder: Expression.InterpolatorBuilder = Expression.InterpolatorBuilder("interpolate")

    init {
        builder.addArgument(type)
        builder.addArgument(input)
    }

    /**
     * Add stops in ascending input order, as Mapbox requires for interpolate.
     */
    internal fun addStop(input: Double, output: String) {
        builder.literal(input)
        builder.literal(output)
    }

    internal fun build(): Expression {
        return builder.build()
    }
}
