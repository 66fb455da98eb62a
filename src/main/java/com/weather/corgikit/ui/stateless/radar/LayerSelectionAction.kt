/*
 * Click handler for a layer row: a locked layer sends its id to the locked-tap callback, and an
 * unlocked one sends it to layer selection.
 */
package com.weather.corgikit.ui.stateless.radar

internal class LayerSelectionAction(
    private val layer: RadarMapLayerItemData,
    private val actions: RadarMapMenuActions,
) : () -> Unit {
    override fun invoke() = (if (layer.lock == RadarLockState.Locked) {
        actions.onLockedTap
    } else {
        actions.onLayerSelected
    })(layer.id)
}
