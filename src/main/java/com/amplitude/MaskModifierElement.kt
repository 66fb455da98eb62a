/*
 * Compose modifier element carrying a mask mode string.
 */
package com.amplitude

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class MaskModifierElement(private val mode: String) : ModifierNodeElement<MaskModifierNode>() {
    override fun create(): MaskModifierNode = MaskModifierNode(mode)

    /**
     * Compose compares elements by mode; an equal element means no change, while a differing one
     * triggers update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaskModifierElement) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int = mode.hashCode()

    override fun toString(): String = "MaskElement(mode=$mode)"

    /**
     * Copies the new mode onto the existing node instead of creating a new node.
     */
    override fun update(node: MaskModifierNode) {
        node.mode = mode
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "ampMask"
        value = mode
    }
}
