/*
 * Wraps RadarScreenActions as a no-argument callback; each invoke calls onPlayPauseToggle, so one
 * callback serves both play and pause.
 */
package com.weather.corgikit.ui.stateless.radar

internal class RadarTimelinePlayButtonToggle(private val actions: RadarScreenActions) : () -> Unit {
    override fun invoke() = actions.onPlayPauseToggle()
}
