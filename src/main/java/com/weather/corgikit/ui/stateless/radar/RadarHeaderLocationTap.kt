/*
 * Implementing () -> Unit lets an instance serve as any no-argument callback.
 */
package com.weather.corgikit.ui.stateless.radar

/** Forwards the header's location tap to [actions]. */
internal class RadarHeaderLocationTap(private val actions: RadarScreenActions) : () -> Unit {
    override fun invoke() = actions.onLocationTap()
}
