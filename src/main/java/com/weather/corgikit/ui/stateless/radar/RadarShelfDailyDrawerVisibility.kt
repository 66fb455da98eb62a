/*
 * Adapts RadarScreenActions to a (Boolean) -> Unit callback, passing the visible flag through
 * unchanged.
 */
package com.weather.corgikit.ui.stateless.radar

/** Forwards daily drawer visibility changes to [actions]. */
internal class RadarShelfDailyDrawerVisibility(private val actions: RadarScreenActions) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = actions.onDailyDrawerVisibilityChanged(visible)
}
