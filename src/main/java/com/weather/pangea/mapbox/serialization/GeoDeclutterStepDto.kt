/*
 * Holds one zoom level and distance pair read from JSON, with the distance decoded by
 * DistanceSerializer, and converts it into a GeoDeclutterStep.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoDeclutterStep
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class GeoDeclutterStepDto(
    private val zoomLevel: Double,
    @Serializable(DistanceSerializer::class) private val distance: Distance
) {
    internal fun toGeoDeclutterStep() = GeoDeclutterStep(zoomLevel, distance)
}
