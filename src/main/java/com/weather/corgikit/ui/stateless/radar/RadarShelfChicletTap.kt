/*
 * Adapts RadarScreenActions to a (String) -> Unit callback, passing the chiclet id through
 * unchanged.
 */
package com.weather.corgikit.ui.stateless.radar

/** Forwards a chiclet tap to [actions]. */
internal class RadarShelfChicletTap(private val actions: RadarScreenActions) : (String) -> Unit {
    override fun invoke(id: String) = actions.onChicletTap(id)
}
