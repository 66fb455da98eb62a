/*
 * Serializable step list settings that fall back to linear interpolation, with both minimum and
 * maximum values extended, when those fields are absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.StepListInterpolation
import kotlinx.serialization.Serializable

@Serializable
internal class StepListOptions(
    internal val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
    internal val minimumValueExtended: Boolean = true,
    internal val maximumValueExtended: Boolean = true,
)
