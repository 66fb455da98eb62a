/*
 * Deserialized form of a color step, holding a value plus a color read through ColorSerializer,
 * which toColorStep turns into a ColorStep.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.ColorStep
import kotlinx.serialization.Serializable

@Serializable
class ColorStepSurrogate(
    private val value: Double,
    @Serializable(with=ColorSerializer::class)
    private val color: Int
) {

    /**
     * Converts the surrogate into a [ColorStep]
     */
    internal fun toColorStep(): ColorStep = ColorStep(value, color)
}
