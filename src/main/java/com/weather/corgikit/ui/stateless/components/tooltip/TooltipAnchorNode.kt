/*
 * Caches one anchor's layout coordinates and reports them under its id to whichever
 * TooltipHostState the composition provides. It drops the old registration whenever the host or id
 * changes and when the node detaches.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf

internal class TooltipAnchorNode(
    private var id: String,
) : Modifier.Node(),
    GlobalPositionAwareModifierNode,
    CompositionLocalConsumerModifierNode {
    private var coordinates: LayoutCoordinates? = null
    private var host: TooltipHostState? = null

    override fun onDetach() {
        host?.removeAnchor(id, this)
        host = null
        coordinates = null
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
        // With no host provided, the coordinates are still cached but nothing is registered.
        val current = currentValueOf(LocalTooltipHost) ?: return
        // Compared by reference: a different host instance must first drop this anchor under its
        // id.
        if (current !== host) {
            host?.removeAnchor(id, this)
        }
        host = current
        current.onAnchorPositioned(id, this, coordinates)
    }

    fun updateId(newId: String) {
        if (newId == id) return
        host?.removeAnchor(id, this)
        id = newId
        // If the node has not been positioned yet, there is nothing to report;
        // onGloballyPositioned will register it under the new id.
        val coords = coordinates ?: return
        host?.onAnchorPositioned(id, this, coords)
    }
}
