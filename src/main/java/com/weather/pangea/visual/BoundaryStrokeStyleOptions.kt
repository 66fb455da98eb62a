/*
 * Holds boundary stroke settings in mutable fields defaulting to the same values as
 * BoundaryStrokeStyle; each with method sets one field and returns this, so a chain of calls
 * builds the options handed to BoundaryStrokeStyle(options).
 */
package com.weather.pangea.visual

/**
 * Allows to configure properties that define how a boundary
 * will look
 */
class BoundaryStrokeStyleOptions {
    var color: CalculatedColor = ColorLiteral(MAGENTA)
    var opacity: CalculatedDouble = DoubleLiteral(1.0)
    var width: CalculatedDouble = DoubleLiteral(1.0)

    fun withColor(color: CalculatedColor): BoundaryStrokeStyleOptions {
        this.color = color
        return this
    }

    fun withOpacity(opacity: CalculatedDouble): BoundaryStrokeStyleOptions {
        this.opacity = opacity
        return this
    }

    /**
     * The width is stored as given, with no range check here.
     */
    fun withWidth(width: CalculatedDouble): BoundaryStrokeStyleOptions {
        this.width = width
        return this
    }
}
