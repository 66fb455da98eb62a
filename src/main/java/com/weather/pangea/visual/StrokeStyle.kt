/*
 * Holds an immutable, validated stroke look made of color, width, opacity and blur. It is built
 * directly or from StrokeStyleOptions, and copy(update) seeds a new options object with the
 * current values, applies the edits and builds a fresh StrokeStyle from it.
 */
package com.weather.pangea.visual

data class StrokeStyle(val color: Int = MAGENTA, val width: Double = 1.0, val opacity: Double = 1.0, val blur: Double = 0.0) :
    Style {

    constructor(styleOptions: StrokeStyleOptions) : this(
        styleOptions.color,
        styleOptions.width,
        styleOptions.opacity,
        styleOptions.blur
    )

    /**
     * Every constructor path, the generated copy included, runs these checks, so an opacity of 1.5
     * throws here.
     */
    init {
        requireValidOpacity(opacity)
        requireNonNegative(width, "width")
        requireNonNegative(blur, "blur")
    }

    inline fun copy(update: StrokeStyleOptions.() -> Unit): StrokeStyle
        = StrokeStyleOptions().also {
        it.color = color
        it.width = width
        it.opacity = opacity
        it.blur = blur
    }.run {
        update()
        StrokeStyle(this)
    }

    override fun toString(): String =
        "StrokeStyle(color=${color.hexadecimal}, width=$width, opacity=$opacity, blur=$blur)"

    companion object {
        @JvmField
        val DEFAULT: StrokeStyle = StrokeStyle()
    }
}
