package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

/**
 * Mutable options used to build a [FillStyle].
 */
class FillStyleOptions {
    /**
     * The color used to fill the area.
     */
    var color: ARGBColor = MAGENTA

    /**
     * The opacity of the fill.
     *
     * @throws IllegalArgumentException if the new value is not a valid opacity
     */
    var opacity: Double by PropertyDelegates.precondition(0.5) { requireValidOpacity(it) }

    /**
     * A fill pattern to be used across the filled area.
     */
    var pattern: String? = null

    /**
     * Sets the color for [FillStyle].
     *
     * @param color The color to set.
     * @return the modified [FillStyleOptions].
     */
    fun withColor(color: ARGBColor) = apply { this.color = color }

    /**
     * Sets the opacity for [FillStyle].
     *
     * @param opacity The opacity to set.
     * @return the modified [FillStyleOptions].
     */
    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }

    /**
     * Sets the pattern for [FillStyle].
     *
     * @param pattern The pattern to set.
     * @return the modified [FillStyleOptions].
     */
    fun withPattern(pattern: String?) = apply { this.pattern = pattern }
}
