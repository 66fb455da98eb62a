package com.weather.pangea.visual

/**
 * Style for a shape with an optional fill and stroke.
 */
data class ShapeStyle(
    val fill: FillStyle? = FillStyle.DEFAULT,
    val stroke: StrokeStyle?,
) : Style {

    /**
     * Stroke has no default in the primary constructor, so these overloads supply
     * StrokeStyle.DEFAULT.
     */
    constructor() : this(FillStyle.DEFAULT, StrokeStyle.DEFAULT)

    constructor(fill: FillStyle?) : this(fill, StrokeStyle.DEFAULT)

    companion object {
        /**
         * Empty shape style which may be used to reference the default shape style.
         */
        @JvmField
        val DEFAULT = ShapeStyle()
    }
}
