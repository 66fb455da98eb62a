/*
 * Collects boundary fill settings in mutable fields whose defaults match BoundaryFillStyle's own;
 * each with method sets one field and returns this, so calls chain before the object is passed to
 * BoundaryFillStyle(options).
 */
package com.weather.pangea.visual

/**
 * Groups properties that allow to set a boundary fill
 */
class BoundaryFillStyleOptions {
    var pattern: String? = null
    var color: CalculatedColor = ColorLiteral(MAGENTA)
    var opacity: CalculatedDouble = DoubleLiteral(1.0)

    fun withColor(color: CalculatedColor): BoundaryFillStyleOptions {
        this.color = color
        return this
    }

    fun withOpacity(opacity: CalculatedDouble): BoundaryFillStyleOptions {
        this.opacity = opacity
        return this
    }

    /**
     * Passing null clears any earlier pattern.
     */
    fun withPattern(pattern: String?): BoundaryFillStyleOptions {
        this.pattern = pattern
        return this
    }
}
