/*
 * Helpers for Mapbox expressions: inline functions that run a block on a typed interpolate builder
 * and return what it builds, plus Point and Int conversions to Mapbox values.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.Point
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

/**
 * Builds an interpolate expression whose stops are added as doubles in [block].
 */
internal inline fun interpolateDouble(
    type: Expression,
    input: Expression,
    block: DoubleInterpolateExpressionBuilder.() -> Unit,
): Expression {
    // The block adds stops to the builder; build() is called only after it returns.
    val builder = DoubleInterpolateExpressionBuilder(type, input)
    block.invoke(builder)
    return builder.build()
}

internal inline fun interpolateExpression(
    type: Expression,
    input: Expression,
    block: ExpressionInterpolateExpressionBuilder.() -> Unit,
  ): Expression {
      val builder = ExpressionInterpolateExpressionBuilder(type, input)
      block.invoke(builder)
      return builder.build()
  }

internal inline fun interpolateString(
    type: Expression,
    input: Expression,
    block: StringInterpolateExpressionBuilder.() -> Unit,
): Expression {
    val builder = StringInterpolateExpressionBuilder(type, input)
    block.invoke(builder)
    return builder.build()
}

/**
 * A point becomes a two-element list literal, x first then y.
 */
internal fun Point.toLiteral() = listOf(x, y).toLiteral()

fun Int.toMapbox(): String {
      val r = this.r
      val g = this.g
      val b = this.b
      // The fourth component is printed as a Double, the first three as they are.
      val a = this.a.toDouble()
      return "rgba($r, $g, $b, ${a})"
}
