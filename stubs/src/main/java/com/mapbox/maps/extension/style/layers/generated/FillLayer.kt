// Stand-in for Mapbox Maps v10/v11's generated FillLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class FillLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "fill"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    fun fillAntialias(value: Any) = apply { setProperty("fill-antialias", value) }
    fun fillColor(value: Any) = apply { setProperty("fill-color", value) }
    fun fillColorTransition(value: Any) = apply { setProperty("fill-color-transition", value) }
    fun fillEmissiveStrength(value: Any) = apply { setProperty("fill-emissive-strength", value) }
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
    fun fillLine(value: Any) = apply { setProperty("fill-line", value) }
    fun fillOpacity(value: Any) = apply { setProperty("fill-opacity", value) }
    fun fillOpacityTransition(value: Any) = apply { setProperty("fill-opacity-transition", value) }
    fun fillOutlineColor(value: Any) = apply { setProperty("fill-outline-color", value) }
    fun fillOutlineColorTransition(value: Any) = apply { setProperty("fill-outline-color-transition", value) }
    fun fillPattern(value: Any) = apply { setProperty("fill-pattern", value) }
    fun fillPoint(value: Any) = apply { setProperty("fill-point", value) }
    fun fillPolygon(value: Any) = apply { setProperty("fill-polygon", value) }
    fun fillSortKey(value: Any) = apply { setProperty("fill-sort-key", value) }
    fun fillTranslate(value: Any) = apply { setProperty("fill-translate", value) }
    fun fillTranslateAnchor(value: Any) = apply { setProperty("fill-translate-anchor", value) }
    fun fillTranslateTransition(value: Any) = apply { setProperty("fill-translate-transition", value) }
    fun fillWithStyle(value: Any) = apply { setProperty("fill-with-style", value) }
    val fillOpacityAsExpression: Expression? get() = getExpression("fill-opacity")
}
