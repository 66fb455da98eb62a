/*
 * Mutable builder for circle scale factors: each field starts at one, and every with-method sets a
 * single field and returns the same instance for chaining.
 */
package com.weather.pangea.visual

class CircleScaleOptions {
    var stroke: CalculatedDouble = DoubleLiteral.ONE
    var strokeBlur: CalculatedDouble = DoubleLiteral.ONE
    var radius: CalculatedDouble = DoubleLiteral.ONE

    fun withRadius(radius: CalculatedDouble) = apply { this.radius = radius }

    fun withStroke(stroke: CalculatedDouble) = apply { this.stroke = stroke }

    fun withStrokeBlur(strokeBlur: CalculatedDouble) = apply { this.strokeBlur = strokeBlur }
}
