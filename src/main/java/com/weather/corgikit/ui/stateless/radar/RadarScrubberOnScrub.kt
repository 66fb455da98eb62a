/*
 * Adapts RadarScreenActions into a (Float) -> Unit callback that forwards each scrub value to
 * onScrub.
 */
package com.weather.corgikit.ui.stateless.radar

internal class RadarScrubberOnScrub(private val actions: RadarScreenActions) : (Float) -> Unit {
    override fun invoke(p0: Float) = actions.onScrub(p0)
}
