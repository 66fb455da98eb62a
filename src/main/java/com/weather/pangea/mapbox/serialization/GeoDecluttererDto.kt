/*
 * Decodes a declutterer tagged GeoDeclutterer and builds a GeoDeclutterer from its converted steps
 * and an interpolation flag.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Declutterer
import com.weather.pangea.geography.GeoDeclutterer
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("GeoDeclutterer")
class GeoDecluttererDto(
    private val steps: List<GeoDeclutterStepDto>,
    private val interpolation: String = "NONE"
) : DecluttererDto() {

    override fun toDeclutterer(): Declutterer {
        val geoDeclutterSteps = steps.map { step -> step.toGeoDeclutterStep() }
        // Only the exact strings LINEAR and NONE are accepted. NONE is used when the key is
        // absent, and a value such as linear throws.
        val linearInterpolation = when(interpolation) {
            "LINEAR" -> true
            "NONE" -> false
            else -> throw IllegalArgumentException("$interpolation is not a valid interpolation")
        }
        return GeoDeclutterer(geoDeclutterSteps, linearInterpolation)
    }
}
