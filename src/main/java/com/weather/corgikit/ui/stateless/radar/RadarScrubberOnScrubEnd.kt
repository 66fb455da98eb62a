/*
 * Wraps RadarScreenActions as a no-argument callback that calls onScrubEnd each time it is
 * invoked.
 */
package com.weather.corgikit.ui.stateless.radar

internal class RadarScrubberOnScrubEnd(private val actions: RadarScreenActions) : () -> Unit {
    override fun invoke() = actions.onScrubEnd()
}
