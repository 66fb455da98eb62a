/*
 * Bundles a Compose modifier's ModifierInfo and hash code with its inspectable value and graphics
 * layer scope, each of which may be null.
 */
package com.amplitude

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.platform.InspectableValue

data class ModifierData(
    val info: ModifierInfo,
    val hashCode: Int,
    val inspectableValue: InspectableValue?,
    val graphicsLayerScope: GraphicsLayerScope?,
)
