/*
 * Decoded form of a DoubleStepList: the steps are read with DoubleStepSerializer, and the options
 * fall back to StepListOptions() when they are absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import kotlinx.serialization.Serializable

@Serializable
internal class DoubleStepListSurrogate(
    private val steps: List<@Serializable(with = DoubleStepSerializer::class) DoubleStep>,
    private val options: StepListOptions = StepListOptions()
) : CalculatedDoubleSurrogate() {

    override fun toCalculatedDouble(): DoubleStepList {
        // The argument order differs from the field order: both extension flags come before
        // interpolation.
        return DoubleStepList(steps, options.minimumValueExtended, options.maximumValueExtended, options.interpolation)
    }

}
