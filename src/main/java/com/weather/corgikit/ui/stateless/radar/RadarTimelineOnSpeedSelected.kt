/*
 * Wraps RadarScreenActions as a callback that passes the chosen RadarTimelineSpeed straight to
 * onSpeedSelected.
 */
package com.weather.corgikit.ui.stateless.radar

internal class RadarTimelineOnSpeedSelected(private val actions: RadarScreenActions) : (RadarTimelineSpeed) -> Unit {
    override fun invoke(p0: RadarTimelineSpeed) = actions.onSpeedSelected(p0)
}
