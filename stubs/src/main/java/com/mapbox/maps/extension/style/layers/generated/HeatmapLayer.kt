// Stand-in for Mapbox Maps v10/v11's generated HeatmapLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class HeatmapLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "heatmap"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun heatmapColor(value: Any) = apply { setProperty("heatmap-color", value) }
    fun heatmapDensity(value: Any) = apply { setProperty("heatmap-density", value) }
    fun heatmapIntensity(value: Any) = apply { setProperty("heatmap-intensity", value) }
    fun heatmapIntensityTransition(value: Any) = apply { setProperty("heatmap-intensity-transition", value) }
    fun heatmapOpacity(value: Any) = apply { setProperty("heatmap-opacity", value) }
    fun heatmapOpacityTransition(value: Any) = apply { setProperty("heatmap-opacity-transition", value) }
    fun heatmapRadius(value: Any) = apply { setProperty("heatmap-radius", value) }
    fun heatmapRadiusTransition(value: Any) = apply { setProperty("heatmap-radius-transition", value) }
    fun heatmapWeight(value: Any) = apply { setProperty("heatmap-weight", value) }
    val heatmapOpacityAsExpression: Expression? get() = getExpression("heatmap-opacity")
}
