/*
 * Forwards a tap on one locked add-on to the menu actions, passing its id.
 */
package com.weather.corgikit.ui.stateless.radar

internal class LockedTapLambda(
    private val actions: RadarMapMenuActions,
    private val item: RadarAddOnItemData,
) : () -> Unit {
    override fun invoke() = actions.onLockedTap(item.id)
}
