/*
 * Graphics-layer block shifting only the dragged item vertically by the reorder displacement;
 * every other item gets zero translation.
 */
package com.weather.corgikit.maps

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class DraggedItemTranslation(
    private val isDragged: Boolean,
    private val reorder: LayerReorderState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = if (isDragged) reorder.draggedDisplacement else 0f
    }
}
