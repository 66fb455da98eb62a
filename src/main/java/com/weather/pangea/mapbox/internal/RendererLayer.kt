/*
 * Shared opacity, visibility and teardown contract for wrapped renderer layers.
 */
package com.weather.pangea.mapbox.internal

/**
 * Wraps a lower-level [com.weather.pangea.renderer.Layer].
 */
interface RendererLayer : CustomLayerContext {
    var opacity: Float
    fun show()
    fun hide()
    fun destroy()
}
