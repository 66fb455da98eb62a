package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.StepListInterpolation
import kotlinx.serialization.Serializable

/**
 * Represents a surrogate version of [Palette]'s options.
 *
 * @property interpolation Defines what type of interpolation to use for colors that are not included in the original step list.
 * @property minimumColorExtended Defines whether or not the minimum color in the list will be extended to include all lesser values.
 * @property maximumColorExtended Defines whether or not the maximum color in the list will be extended to include all greater values.
 * @property precision Defines the fractional digit handling of the palette
 */
@Serializable
data class PaletteOptions(
    internal val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
    internal val minimumColorExtended: Boolean = true,
    internal val maximumColorExtended: Boolean = true,
    internal val precision: Int = 0
)
