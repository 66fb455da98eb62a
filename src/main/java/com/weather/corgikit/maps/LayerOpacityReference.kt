/*
 * Forwards an invoked opacity value unchanged to RadarViewModel's changeLayerOpacity.
 */
package com.weather.corgikit.maps

internal class LayerOpacityReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(opacity: Double) = receiver.changeLayerOpacity(opacity)
}
