/*
 * Wraps RadarScreenActions as a plain () -> Unit callback for the Layers button.
 */
package com.weather.corgikit.ui.stateless.radar

/** Forwards the Layers tap to [actions]. */
internal class RadarShelfLayersTap(private val actions: RadarScreenActions) : () -> Unit {
    override fun invoke() = actions.onLayersTap()
}
