package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * Represents a surrogate version of [PaletteStepList]'s options.
 *
 * @property minimumExtended This defines whether or not the minimum value in the list will be extended to include all lesser values.
 * @property maximumExtended This defines whether or not the maximum value in the list will be extended to include all greater values.
 */
@Serializable
data class PaletteStepListOptions(
    internal val minimumExtended: Boolean = true,
    internal val maximumExtended: Boolean = true,
)
