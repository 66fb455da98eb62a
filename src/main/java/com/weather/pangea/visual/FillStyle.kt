package com.weather.pangea.visual

/**
 * Represents the style of a filled area, with a given [color], [opacity] and [pattern]
 */
data class FillStyle(val color: ARGBColor = MAGENTA, val opacity: Double = 0.5, val pattern: String? = null) : Style {
    /**
     * This check also runs on direct construction and on the generated copy, not only through
     * FillStyleOptions.
     */
    init {
        requireValidOpacity(opacity)
    }

    constructor(options: FillStyleOptions) : this(options.color, options.opacity, options.pattern)

    /**
     * Creates a copy of the style, applying the specified [update]
     * to the options.
     *
     * @return A new style with specified values changed on provided [FillStyleOptions].
     */
    fun copy(update: FillStyleOptions.() -> Unit): FillStyle {
        // Each assignment to opacity runs the options' precondition, so an invalid value fails
        // here before construction.
        val options = FillStyleOptions()
        options.color = color
        options.opacity = opacity
        options.pattern = pattern
        return FillStyle(options.apply(update))
    }

    companion object {
        /**
         * The default fill style, used when none is specified.
         */
        @JvmField
        val DEFAULT: FillStyle = FillStyle()
    }
}
