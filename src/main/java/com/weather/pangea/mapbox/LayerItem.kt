/*
 * Wraps one owned MapboxLayer as a leaf of the layer tree. addToStyle adds the layer and records
 * the style, while move, removeFromStyle and updateStyle act on that recorded style and do nothing
 * while detached. Each operation that returns an id returns the layer's own identifier, which
 * siblings use as the layer to sit beneath.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.addLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer
import com.weather.pangea.mapbox.internal.updateLayer

internal class LayerItem(private val layer: MapboxLayer) : LayerNode() {
    private var style: Style? = null

    override fun addToStyle(
        style: Style,
        layerAboveId: String?,
    ): String {
        this.style = style
        style.addLayer(layer, layerAboveId)
        return layer.identifier
    }

    override fun clearStyle() {
        this.style = null
    }

    override fun findFirstLayerId(): String = layer.identifier

    override val layers: Sequence<MapboxLayer>
        get() = sequenceOf(layer)

    override fun move(layerAboveId: String?): String {
        style?.arrangeLayer(layer.identifier, layerAboveId)
        return layer.identifier
    }

    override fun removeFromStyle() {
        // Dropping the style after removal makes a repeated call do nothing.
        style?.removeLayer(layer.identifier)
        this.style = null
    }

    override fun updateStyle() {
        style?.updateLayer(layer)
    }
}
