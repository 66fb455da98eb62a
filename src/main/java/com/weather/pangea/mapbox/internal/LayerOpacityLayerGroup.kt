/*
 * Wraps a LayerGroup with one opacity adjuster per added layer and a shared visibility flag; each
 * change is applied to all layers, followed by one style update.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode

internal class LayerOpacityLayerGroup {

    private var layersVisible = true // Layer groups are visible by default.

    private val layerGroup: LayerGroup = LayerGroup()
    private val opacityAdjusters = mutableListOf<LayerOpacityAdjuster>()

    internal val layers: Sequence<MapboxLayer> get() = layerGroup.layers

    internal fun addLayer(layer: MapboxLayer) {
        // New layers copy the current flag, so layers added while hidden stay hidden.
        layer.isVisible = layersVisible
        layerGroup.addLayer(layer)
        opacityAdjusters += layer.opacityAdjuster()
    }

    internal fun adjustOpacity(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
        for (adjuster in opacityAdjusters) {
            adjuster.adjust(multiplier, fadeIn, fadeOut)
        }
        // One updateStyle call after the loop covers all layers.
        layerGroup.updateStyle()
    }

    internal fun setLayersVisibility(isVisible: Boolean) {
        layersVisible = isVisible
        for (layer in layerGroup.layers) {
            layer.isVisible = isVisible
        }
        layerGroup.updateStyle()
    }

    /**
     * The visibility flag is kept, so later layers still follow it.
     */
    internal fun clear() {
        layerGroup.clear()
        opacityAdjusters.clear()
    }

    internal val layerNode: LayerNode get() = layerGroup
}
