package com.weather.pangea.visual

/**
 * Represents a boundary [color], [opacity] and [width]
 */
data class BoundaryStrokeStyle(
    val color: CalculatedColor = ColorLiteral(MAGENTA),
    val opacity: CalculatedDouble = DoubleLiteral(1.0),
    val width: CalculatedDouble = DoubleLiteral(1.0)
): Style  {

    /**
     * Constructs the stroke definition using the properties
     * assigned to [options]
     */
    constructor(options: BoundaryStrokeStyleOptions):
            this(color = options.color, opacity = options.opacity, width = options.width)

    companion object {
        @JvmField
        val DEFAULT = BoundaryStrokeStyle()
    }
}
