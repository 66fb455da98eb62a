package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Holds optional color values for zone categories.
 */
@ExperimentalPangeaApi
data class ZoneColors internal constructor(
    /**
     * Zone color for the commercial category.
     */
    val colorCommercial: Int? = null,
    /**
     * Zone color for the education category.
     */
    val colorEducation: Int? = null,
    /**
     * Zone color for the medical category.
     */
    val colorMedical: Int? = null,
    /**
     * Zone color for the industrial category.
     */
    val colorIndustrial: Int? = null
) {

    /**
     * Copies each option as is. A color left null in the options stays null here.
     */
    internal constructor(options: ZoneColorsOptions) : this(
        colorCommercial = options.colorCommercial,
        colorEducation = options.colorEducation,
        colorMedical = options.colorMedical,
        colorIndustrial = options.colorIndustrial
    )
}
