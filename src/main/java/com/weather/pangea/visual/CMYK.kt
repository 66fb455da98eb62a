package com.weather.pangea.visual

import kotlin.math.roundToInt

/**
 * Represents a color components as percentages. Thus,
 * each component ([cyan], [magenta], [yellow] and [black])
 * must be in 0..100 range
 */
data class CMYK(
    val cyan: Int,
    val magenta: Int,
    val yellow: Int,
    val black: Int
) {
    /**
     * Each component is checked by name on construction, before any conversion can run.
     */
    init {
        requirePercentRange(cyan, "cyan")
        requirePercentRange(magenta, "magenta")
        requirePercentRange(yellow, "yellow")
        requirePercentRange(black, "black")
    }

    /**
     * Gets an android color integer from CMYK percentages using the
     * default alpha of 1.0.
     *
     * @return the android color integer for the CMYK color
     */
    fun toColor(): Int {
        return toColor(alpha = 1.0)
    }

    /**
     * Get an android color integer from CMYK percentages and an alpha
     * value.
     *
     * @param alpha the desired output alpha
     * @return the android color integer for the CMYK color
     */
    fun toColor(alpha: Double): Int {
        // Black scales every channel. For example, C=0, M=100, Y=100, K=50 gives 127.5, 0, 0,
        // which rounds to 128, 0, 0.
        val blackFactor = 1.0 - black / 100.0
        val r = (1 - cyan / 100.0) * 255.0 * blackFactor
        val g = (1 - magenta / 100.0) * 255.0 * blackFactor
        val b = (1 - yellow / 100.0) * 255.0 * blackFactor

        return colorOfRgba(red = r.roundToInt(),
            green = g.roundToInt(),
            blue = b.roundToInt(),
            alpha = alpha
        )
    }
}
