/*
 * Graphics-layer block that shifts only the dragged row vertically by the reorder state's
 * displacement, while other rows keep a zero offset.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class DraggedDisplacementLambda(
    private val isDragged: Boolean,
    private val reorder: LayerReorderState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = if (isDragged) reorder.draggedDisplacement else 0f
    }
}
