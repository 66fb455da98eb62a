/*
 * Represents a layer that already exists in the style, known only by its id. addToStyle never adds
 * anything; it records the style and rearranges that existing layer, and the node contributes no
 * entries to layers. removeFromStyle still removes the referenced layer.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer

internal class LayerReference(private val layerId: String) : LayerNode() {
    private var style: Style? = null

    override fun addToStyle(style: Style, layerAboveId: String?): String {
        this.style = style
        return positionLayer(style, layerAboveId)
    }

    override fun clearStyle() {
        this.style = null
    }

    override fun findFirstLayerId(): String = layerId

    override val layers: Sequence<MapboxLayer>
        get() = emptySequence()

    override fun move(layerAboveId: String?): String = positionLayer(style, layerAboveId)

    override fun removeFromStyle() {
        style?.removeLayer(layerId)
        this.style = null
    }

    override fun updateStyle() {
    }

    private fun positionLayer(style: Style?, layerAboveId: String?): String {
        // Without a style nothing moves, but the id is still returned so sibling placement keeps
        // working.
        style ?: return layerId
        return style.arrangeLayer(layerId, layerAboveId).run { layerId }
    }
}
