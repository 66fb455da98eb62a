/*
 * Forwards a toggle of one add-on card to the menu actions, tagged with that add-on's id.
 */
package com.weather.corgikit.ui.stateless.radar

internal class AddOnToggledLambda(
    private val actions: RadarMapMenuActions,
    private val item: RadarAddOnItemData,
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) = actions.onAddOnToggled(item.id, isEnabled)
}
