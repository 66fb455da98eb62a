/*
 * Adapts a shared canvas state to Compose's DrawContext interface. Canvas, size, layout direction
 * and density all read from and write through to state.canvasState, so a change made through this
 * adapter and one made through that state are seen by both.
 */
package com.amplitude

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawContextAdapter(
    val state: ComposeDefaultLambda,
) : DrawContext {

    init {
        AdsStateUpdater.updater
    }

    override var canvas: Canvas
        get() = state.canvasState.canvas
        set(value) {
            state.canvasState.canvas = value
        }

    override var size: Size
        get() = state.canvasState.size
        set(value) {
            state.canvasState.size = value
        }

    override var layoutDirection: LayoutDirection
        get() = state.canvasState.layoutDirection
        set(value) {
            state.canvasState.layoutDirection = value
        }

    override var density: Density
        get() = state.canvasState.density
        set(value) {
            state.canvasState.density = value
        }

    /**
     * Always reports no graphics layer, and assignments are discarded, so a value set here is
     * never read back.
     */
    override var graphicsLayer: GraphicsLayer?
        get() = null
        set(_) {}

    override val transform: DrawTransform = CallbackLambda(
        context = this,
    )
}
