/*
 * Bundles what is captured for one composable node: its name, size, density, layout direction,
 * offset, child nodes, content alpha and whether it is masked.
 */
package com.amplitude

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal data class CompositionData(
    val nodeName: String,
    val width: Int,
    val height: Int,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val offset: Offset,
    val nodes: ArrayList<Any>,
    val contentAlpha: Float,
    val isNodeMasked: Boolean,
)
