// Stand-in for Mapbox Maps v10/v11's generated LineLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class LineLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "line"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun lineBlur(value: Any) = apply { setProperty("line-blur", value) }
    fun lineBlurTransition(value: Any) = apply { setProperty("line-blur-transition", value) }
    fun lineCap(value: Any) = apply { setProperty("line-cap", value) }
    fun lineColor(value: Any) = apply { setProperty("line-color", value) }
    fun lineColorTransition(value: Any) = apply { setProperty("line-color-transition", value) }
    fun lineDasharray(value: Any) = apply { setProperty("line-dasharray", value) }
    fun lineEmissiveStrength(value: Any) = apply { setProperty("line-emissive-strength", value) }
    fun lineGapWidth(value: Any) = apply { setProperty("line-gap-width", value) }
    fun lineGapWidthTransition(value: Any) = apply { setProperty("line-gap-width-transition", value) }
    fun lineGradient(value: Any) = apply { setProperty("line-gradient", value) }
    fun lineJoin(value: Any) = apply { setProperty("line-join", value) }
    fun lineMiterLimit(value: Any) = apply { setProperty("line-miter-limit", value) }
    fun lineOffset(value: Any) = apply { setProperty("line-offset", value) }
    fun lineOffsetTransition(value: Any) = apply { setProperty("line-offset-transition", value) }
    fun lineOpacity(value: Any) = apply { setProperty("line-opacity", value) }
    fun lineOpacityTransition(value: Any) = apply { setProperty("line-opacity-transition", value) }
    fun linePattern(value: Any) = apply { setProperty("line-pattern", value) }
    fun lineRoundLimit(value: Any) = apply { setProperty("line-round-limit", value) }
    fun lineSortKey(value: Any) = apply { setProperty("line-sort-key", value) }
    fun lineTranslate(value: Any) = apply { setProperty("line-translate", value) }
    fun lineTranslateAnchor(value: Any) = apply { setProperty("line-translate-anchor", value) }
    fun lineTranslateTransition(value: Any) = apply { setProperty("line-translate-transition", value) }
    fun lineWidth(value: Any) = apply { setProperty("line-width", value) }
    fun lineWidthTransition(value: Any) = apply { setProperty("line-width-transition", value) }
    val lineOpacityAsExpression: Expression? get() = getExpression("line-opacity")
}
