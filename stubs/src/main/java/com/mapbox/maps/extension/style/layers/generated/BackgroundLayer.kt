// Stand-in for Mapbox Maps v10/v11's generated BackgroundLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class BackgroundLayer(layerId: String) : Layer(layerId) {
    override fun getType(): String = "background"

    fun backgroundColor(value: Any) = apply { setProperty("background-color", value) }
    fun backgroundColorTransition(value: Any) = apply { setProperty("background-color-transition", value) }
    fun backgroundEmissiveStrength(value: Any) = apply { setProperty("background-emissive-strength", value) }
    fun backgroundOpacity(value: Any) = apply { setProperty("background-opacity", value) }
    fun backgroundOpacityTransition(value: Any) = apply { setProperty("background-opacity-transition", value) }
    fun backgroundPattern(value: Any) = apply { setProperty("background-pattern", value) }
    val backgroundOpacityAsExpression: Expression? get() = getExpression("background-opacity")
}
