/*
 * Adapts a renderer TileLayer to RendererTileLayer by turning each call into a host property
 * write. Bounds become a GeodeticBoundingBox and the zoom range becomes a ZoomRange. Fade ranges
 * are unpacked into a minimum, a maximum and an enabled flag.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.renderer.GeodeticBoundingBox
import com.weather.pangea.renderer.TileLayer
import com.weather.pangea.renderer.ZoomRange

/** @exclude */
@OptIn(FriendlyNavigation::class)
internal class TileLayerWrapper(private val layer: TileLayer) : RendererTileLayer {
    override fun changeBoundingBox(west: Double, south: Double, east: Double, north: Double) {
        // The edges are passed to the constructor as west, east, north, south, not in this
        // method's west, south, east, north order.
        layer.boundingBox = GeodeticBoundingBox(west, east, north, south)
    }

    override fun changeZoomRange(minimum: Double, maximum: Double) {
        layer.zoomRange = ZoomRange(minimum, maximum)
    }

    override var placeholdersEnabled: Boolean
        get() = layer.enablePlaceholders
        set(value) {
            layer.enablePlaceholders = value
        }

    override var timeMs: Long
        get() = layer.time
        set(value) {
            layer.time = value
        }

    override var zoomOffset: Int
        get() = layer.zoomOffset
        set(value) {
            layer.zoomOffset = value
        }

    override fun setFadeIn(fadeIn: DoubleRange?) {
        // A null range disables the fade and sends default bounds of 0.0 and 1.0. A range of
        // 3.0..5.0 sends 3.0, 5.0 and true.
        layer.setFadeInMinMax(fadeIn?.first ?: 0.0, fadeIn?.last ?: 1.0, fadeIn != null)
    }

    override fun setFadeOut(fadeOut: DoubleRange?) {
        // Fade out follows the same mapping as fade in.
        layer.setFadeOutMinMax(fadeOut?.first ?: 0.0, fadeOut?.last ?: 1.0, fadeOut != null)
    }
}
