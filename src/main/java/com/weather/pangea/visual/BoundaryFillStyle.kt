package com.weather.pangea.visual

/**
 * Represents base property definitions for a boundary fill
 */
data class BoundaryFillStyle(
    val color: CalculatedColor = ColorLiteral(MAGENTA),
    val opacity: CalculatedDouble = DoubleLiteral(1.0),
    val pattern: String? = null
): Style {
    /**
     * Constructs a [BoundaryFillStyle] using the properties defined in
     * the supplied [options]
     */
    constructor(options: BoundaryFillStyleOptions):
            this(color = options.color, opacity = options.opacity, pattern = options.pattern)

    companion object {
        @JvmField
        val DEFAULT = BoundaryFillStyle()
    }
}
