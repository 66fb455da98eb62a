/*
 * Holds an immutable radar raster style: a palette plus an elevation scale and three special-case
 * colors, defaulting to one and TRANSPARENT. copy fills a fresh RadarRasterStyleOptions from this
 * style, lets update change it, then builds the new style through the internal constructor, which
 * reads every options field.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
data class RadarRasterStyle(
    val palette: Palette,
    val elevationScale: CalculatedDouble = DoubleLiteral.ONE,
    val belowSignalThresholdColor: Color = TRANSPARENT,
    val rangeFoldedColor: Color = TRANSPARENT,
    val missingColor: Color = TRANSPARENT
) : RadarStyle() {

    internal constructor(
        palette: Palette,
        options: RadarRasterStyleOptions
    ) : this(
        palette = palette,
        elevationScale = options.elevationScale,
        belowSignalThresholdColor = options.belowSignalThresholdColor,
        rangeFoldedColor = options.rangeFoldedColor,
        missingColor = options.missingColor
    )

    /**
     * Return a new radar raster style with the given palette, starting from this style's
     * options and applying [update] to them.
     */
    fun copy(
        palette: Palette,
        update: RadarRasterStyleOptions.() -> Unit
    ): RadarRasterStyle {
        // Fields are copied before update runs, so update overrides only what it assigns and any
        // field it leaves alone keeps this style's value; the palette always comes from the
        // argument, not from this style.
        val options = RadarRasterStyleOptions().also {
            it.elevationScale = this.elevationScale
            it.belowSignalThresholdColor = this.belowSignalThresholdColor
            it.rangeFoldedColor = this.rangeFoldedColor
            it.missingColor = this.missingColor
        }.also(update)

       return RadarRasterStyle(palette, options)
    }
}
