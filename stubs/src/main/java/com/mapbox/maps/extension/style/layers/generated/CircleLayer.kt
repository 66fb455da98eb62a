// Stand-in for Mapbox Maps v10/v11's generated CircleLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class CircleLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "circle"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun circleBlur(value: Any) = apply { setProperty("circle-blur", value) }
    fun circleBlurTransition(value: Any) = apply { setProperty("circle-blur-transition", value) }
    fun circleColor(value: Any) = apply { setProperty("circle-color", value) }
    fun circleColorTransition(value: Any) = apply { setProperty("circle-color-transition", value) }
    fun circleEmissiveStrength(value: Any) = apply { setProperty("circle-emissive-strength", value) }
    fun circleOpacity(value: Any) = apply { setProperty("circle-opacity", value) }
    fun circleOpacityTransition(value: Any) = apply { setProperty("circle-opacity-transition", value) }
    fun circlePitchAlignment(value: Any) = apply { setProperty("circle-pitch-alignment", value) }
    fun circlePitchScale(value: Any) = apply { setProperty("circle-pitch-scale", value) }
    fun circleRadius(value: Any) = apply { setProperty("circle-radius", value) }
    fun circleRadiusTransition(value: Any) = apply { setProperty("circle-radius-transition", value) }
    fun circleRadiusZoomScale(value: Any) = apply { setProperty("circle-radius-zoom-scale", value) }
    fun circleSortKey(value: Any) = apply { setProperty("circle-sort-key", value) }
    fun circleStrokeColor(value: Any) = apply { setProperty("circle-stroke-color", value) }
    fun circleStrokeColorTransition(value: Any) = apply { setProperty("circle-stroke-color-transition", value) }
    fun circleStrokeOpacity(value: Any) = apply { setProperty("circle-stroke-opacity", value) }
    fun circleStrokeOpacityTransition(value: Any) = apply { setProperty("circle-stroke-opacity-transition", value) }
    fun circleStrokeWidth(value: Any) = apply { setProperty("circle-stroke-width", value) }
    fun circleStrokeWidthTransition(value: Any) = apply { setProperty("circle-stroke-width-transition", value) }
    fun circleTranslate(value: Any) = apply { setProperty("circle-translate", value) }
    fun circleTranslateAnchor(value: Any) = apply { setProperty("circle-translate-anchor", value) }
    fun circleTranslateTransition(value: Any) = apply { setProperty("circle-translate-transition", value) }
    val circleOpacityAsExpression: Expression? get() = getExpression("circle-opacity")
    val circleStrokeOpacityAsExpression: Expression? get() = getExpression("circle-stroke-opacity")
}
