package com.weather.pangea.visual

/**
 * Scaling properties for a polygon.
 */
class PolygonScaleOptions {

    /**
     * Scale the stroke width by the provided value.
     */
    var strokeWidth: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Scale the stroke blur by the provided value.
     */
    var strokeBlur: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Set the stroke width.
     */
    fun withStrokeWidth(strokeWidth: CalculatedDouble) = apply {
        // Returns this same instance via apply, so setters can be chained in one expression.
        this.strokeWidth = strokeWidth
    }

    /**
     * Set the stroke blur
     */
    fun withStrokeBlur(strokeBlur: CalculatedDouble) = apply {
        this.strokeBlur = strokeBlur
    }
}
