/*
 * Drag-start handler for a layer row: it marks that row's id as dragged in the reorder state, then
 * plays long-press haptic feedback, and it ignores the start offset.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DragStartLambda(
    private val reorder: LayerReorderState,
    private val id: String,
    private val haptics: HapticFeedback,
) : (Offset) -> Unit {
    override fun invoke(startOffset: Offset) {
        reorder.onDragStart(id)
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
