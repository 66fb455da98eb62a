/*
 * Mutable builder for nullable water, land and greenspace tints. Each with method sets one
 * property and returns the same instance, so calls can be chained. The NaturalFeatures secondary
 * constructor copies all three values from it.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Use to configure settings for natural features such as water, land and greenspace.
 */
@ExperimentalPangeaApi
public class NaturalFeaturesOptions {
    public var colorWater: Int? = null
    public var colorLand: Int? = null
    public var colorGreenspace: Int? = null

    /**
     * Passing null clears a tint set earlier.
     */
    public fun withColorWater(colorWater: Int?): NaturalFeaturesOptions =
        apply {
            this.colorWater = colorWater
        }

    public fun withColorLand(colorLand: Int?): NaturalFeaturesOptions =
        apply {
            this.colorLand = colorLand
        }

    public fun withColorGreenspace(colorGreenspace: Int?): NaturalFeaturesOptions =
        apply {
            this.colorGreenspace = colorGreenspace
        }
}
