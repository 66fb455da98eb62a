/*
 * Adapts a Mapbox style layer to MapboxLayer by forwarding identifier, zoom range, slot and
 * visibility to the wrapped layer.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal abstract class AndroidMapboxLayer : MapboxLayer {

    internal abstract val layer: Layer

    override val identifier: String get() = layer.layerId

    override var maxZoomLevel: Double?
        get() = layer.maxZoom
        set(value) { value?.let(layer::maxZoom) }

    override var minZoomLevel: Double?
        get() = layer.minZoom
        set(value) { value?.let(layer::minZoom) }

    override var slot: String?
        get() = layer.slot
        set(value) { layer.slot(value ?: "") }

    override var isVisible: Boolean
        get() = layer.visibility == Visibility.VISIBLE
        set(value) {
            layer.visibility(if (value) Visibility.VISIBLE else Visibility.NONE)
        }
}
