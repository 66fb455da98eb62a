/*
 * Wraps RadarScreenActions as a no-argument callback that calls onScrubStart each time it is
 * invoked.
 */
package com.weather.corgikit.ui.stateless.radar

internal class RadarScrubberOnScrubStart(private val actions: RadarScreenActions) : () -> Unit {
    override fun invoke() = actions.onScrubStart()
}
