/*
 * Accumulates a Mapbox "interpolate" expression: type and input go in first, then each addStop
 * appends an input/output literal pair in call order, unsorted and unchecked.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

class DoubleInterpolateExpressionBuilder(type: Expression, input: Expression) {

    private val builder = Expression.InterpolatorBuilder("interpolate").apply {
        addArgument(type)
        addArgument(input)
    }

    internal fun addStop(input: Double, output: Double) {
        builder.literal(input)
        builder.literal(output)
    }

    internal fun build(): Expression {
        return builder.build()
    }
}
