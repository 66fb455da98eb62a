/*
 * Accumulates a Mapbox "interpolate" expression whose stop outputs are expressions: type and input
 * go in first, then each stop appends a literal input and an expression output.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ExpressionInterpolateExpressionBuilder(type: Expression, input: Expression) {

    private val builder = Expression.InterpolatorBuilder("interpolate").apply {
        addArgument(type)
        addArgument(input)
    }

    internal fun addStop(input: Double, output: Expression) {
        builder.literal(input)
        builder.addArgument(output)
    }

    internal fun build(): Expression {
        return builder.build()
    }
}
