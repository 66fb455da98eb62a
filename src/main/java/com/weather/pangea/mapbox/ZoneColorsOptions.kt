/*
 * Collects optional zone colors through mutable fields or chained with-setters, and ZoneColors'
 * internal constructor copies all four fields across, so any color left unset stays null there.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Used to create a [ZoneColors] instance.
 *
 * Refer to that class's documentation for details.
 */
@ExperimentalPangeaApi
class ZoneColorsOptions {

    var colorCommercial: Int? = null

    var colorEducation: Int? = null

    var colorIndustrial: Int? = null

    var colorMedical: Int? = null

    /**
     * Each with-method assigns its field and returns this same instance through apply, so calls
     * chain; passing null clears that color.
     */
    fun withColorCommercial(colorCommercial: Int?) = apply { this.colorCommercial = colorCommercial }

    fun withColorEducation(colorEducation: Int?) = apply { this.colorEducation = colorEducation }

    fun withColorIndustrial(colorIndustrial: Int?) = apply { this.colorIndustrial = colorIndustrial }

    fun withColorMedical(colorMedical: Int?) = apply { this.colorMedical = colorMedical }
}
