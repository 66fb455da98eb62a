// Stand-in for Mapbox Maps v10/v11's generated FillExtrusionLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class FillExtrusionLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "fill-extrusion"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun fillExtrusionBase(value: Any) = apply { setProperty("fill-extrusion-base", value) }
    fun fillExtrusionBaseTransition(value: Any) = apply { setProperty("fill-extrusion-base-transition", value) }
    fun fillExtrusionColor(value: Any) = apply { setProperty("fill-extrusion-color", value) }
    fun fillExtrusionColorTransition(value: Any) = apply { setProperty("fill-extrusion-color-transition", value) }
    fun fillExtrusionEmissiveStrength(value: Any) = apply { setProperty("fill-extrusion-emissive-strength", value) }
    fun fillExtrusionHeight(value: Any) = apply { setProperty("fill-extrusion-height", value) }
    fun fillExtrusionHeightTransition(value: Any) = apply { setProperty("fill-extrusion-height-transition", value) }
    fun fillExtrusionOpacity(value: Any) = apply { setProperty("fill-extrusion-opacity", value) }
    fun fillExtrusionOpacityTransition(value: Any) = apply { setProperty("fill-extrusion-opacity-transition", value) }
    fun fillExtrusionPattern(value: Any) = apply { setProperty("fill-extrusion-pattern", value) }
    fun fillExtrusionTranslate(value: Any) = apply { setProperty("fill-extrusion-translate", value) }
    fun fillExtrusionTranslateAnchor(value: Any) = apply { setProperty("fill-extrusion-translate-anchor", value) }
    fun fillExtrusionTranslateTransition(value: Any) = apply { setProperty("fill-extrusion-translate-transition", value) }
    fun fillExtrusionVerticalGradient(value: Any) = apply { setProperty("fill-extrusion-vertical-gradient", value) }
    val fillExtrusionOpacity: Double? get() = (getPropertyValue("fill-extrusion-opacity") as? Number)?.toDouble()
}
