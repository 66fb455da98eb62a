package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Settings for natural features such as water, land, and greenspace.
 *
 * @param colorWater The tint for water areas.
 * @param colorLand The tint for land areas.
 * @param colorGreenspace The tint for greenspace areas.
 */
@ExperimentalPangeaApi
data class NaturalFeatures(
    val colorWater: Int? = null,
    val colorLand: Int? = null,
    val colorGreenspace: Int? = null,
) {
    /**
     * Copies each option unchanged, so a color left unset in the options stays null here as well.
     */
    constructor(
        options: NaturalFeaturesOptions,
    ) : this(
        colorWater = options.colorWater,
        colorLand = options.colorLand,
        colorGreenspace = options.colorGreenspace,
    )
}
