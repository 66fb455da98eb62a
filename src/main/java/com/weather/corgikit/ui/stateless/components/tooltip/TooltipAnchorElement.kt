/*
 * Carries an anchor id into Compose's modifier system. A node is created once, and later elements
 * reach that same node through update.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Modifier element that registers its node as the tooltip anchor with the
 * given [id] in the current [TooltipHostState].
 */
internal data class TooltipAnchorElement(
    val id: String,
) : ModifierNodeElement<TooltipAnchorNode>() {
    override fun create(): TooltipAnchorNode = TooltipAnchorNode(id)

    /**
     * Compose calls this when the new element is unequal to the old one. Data class equality is by
     * id, so this runs on an id change.
     */
    override fun update(node: TooltipAnchorNode) {
        node.updateId(id)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "tooltipAnchor"
        properties["id"] = id
    }
}
