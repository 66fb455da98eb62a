package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Mutable counterpart of [RadarRasterStyle] without the palette; its defaults match that class's
 * constructor defaults, so an untouched instance reproduces the default style.
 */
@ExperimentalPangeaApi
class RadarRasterStyleOptions {

    /**
     * Scales color bins so that signal gradients can be observed more readily.
     */
    var elevationScale: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Specifies a color to be used for pixels with reflectivity values lower than the current signal threshold setting.
     * A fully transparent color may be used to provide transparency.
     */
    var belowSignalThresholdColor: Color = TRANSPARENT

    /**
     * Specifies a color to be used for pixels which represent range folded data.
     * A fully transparent color may be used to provide transparency.
     */
    var rangeFoldedColor: Color = TRANSPARENT

    /**
     * Specifies a color to be used for pixels which represent pixels where no RF/return signals were observed.
     * A fully transparent color may be used to provide transparency.
     */
    var missingColor: Color = TRANSPARENT

    /**
     * Each with* setter returns this same instance so calls can chain; the last call for a field
     * wins.
     */
    fun withElevationScale(elevationScale: CalculatedDouble) = apply {
        this.elevationScale = elevationScale
    }

    fun withBelowSignalThresholdColor(color: Color) = apply {
        this.belowSignalThresholdColor = color
    }

    fun withRangeFoldedColor(color: Color) = apply {
        this.rangeFoldedColor = color
    }

    fun withMissingColor(color: Color) = apply {
        this.missingColor = color
    }
}
