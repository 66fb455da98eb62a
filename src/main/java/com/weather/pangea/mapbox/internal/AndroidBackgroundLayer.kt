/*
 * Wraps a Mapbox background layer, sending each generic color, opacity, pattern and
 * emissive-strength call to the matching background-prefixed Mapbox setter.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidBackgroundLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
) : AndroidMapboxLayer(), BackgroundLayer {

    override fun color(color: Expression) {
        layer.backgroundColor(color)
    }

    override fun colorTransition(transition: StyleTransition) {
        layer.backgroundColorTransition(transition)
    }

    override fun emissiveStrength(strength: Double) {
        layer.backgroundEmissiveStrength(strength)
    }

    override fun opacity(opacity: Expression) {
        layer.backgroundOpacity(opacity)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.backgroundOpacityTransition(transition)
    }

    override fun pattern(pattern: Expression) {
        layer.backgroundPattern(pattern)
    }

    /**
     * Hiding sets visibility to NONE instead of changing opacity, so the opacity expression is
     * left as it was.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }

    /**
     * Reads the background opacity back as an expression, or null when the layer reports none.
     */
    override fun opacity(): Expression? = layer.backgroundOpacityAsExpression
}
