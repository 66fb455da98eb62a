/*
 * Shifts a graphics layer vertically by the given offset, or by zero when none is given.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.ui.graphics.GraphicsLayerScope

private class TranslationYOffset(private val offsetOrNull: Float?) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationY = offsetOrNull ?: 0f
    }
}
