/*
 * Wraps a Mapbox FillExtrusionLayer behind the FillExtrusionLayer interface. Each setter forwards
 * its argument to the matching fill-extrusion style property of the wrapped layer, so this class
 * keeps no state of its own. Opacity is read back as a plain Double, and visibility is mapped from
 * a Boolean to the Mapbox Visibility enum.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.FillExtrusionTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidFillExtrusionLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer,
) : AndroidMapboxLayer(), FillExtrusionLayer {

    /**
     * Only the setter filters input. A null value is ignored and leaves the previously set source
     * layer in place, so it cannot be used to clear it.
     */
    override var tileSourceLayer: String?
        get() = (layer.sourceLayer)
        set(value) {
            value?.let { layer.sourceLayer(it) }
        }

    /**
     * Returns the constant Double value and not an expression, unlike the fill and heatmap
     * wrappers.
     */
    override fun opacity(): Double? = layer.fillExtrusionOpacity

    override fun base(base: Expression) {
        layer.fillExtrusionBase(base)
    }

    override fun baseTransition(transition: StyleTransition) {
        layer.fillExtrusionBaseTransition(transition)
    }

    override fun color(color: Expression) {
        layer.fillExtrusionColor(color)
    }

    override fun colorTransition(transition: StyleTransition) {
        layer.fillExtrusionColorTransition(transition)
    }

    override fun emissiveStrength(strength: Double) {
        layer.fillExtrusionEmissiveStrength(strength)
    }

    override fun height(height: Expression) {
        layer.fillExtrusionHeight(height)
    }

    override fun heightTransition(transition: StyleTransition) {
        layer.fillExtrusionHeightTransition(transition)
    }

    override fun opacity(opacity: Double) {
        layer.fillExtrusionOpacity(opacity)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.fillExtrusionOpacityTransition(transition)
    }

    override fun pattern(pattern: Expression) {
        layer.fillExtrusionPattern(pattern)
    }

    override fun translate(offset: List<Double>) {
        layer.fillExtrusionTranslate(offset)
    }

    /**
     * The anchor is typed as Any, and the caller must pass a FillExtrusionTranslateAnchor, such as
     * a value from FILL_EXTRUSION_TRANSLATE_ANCHOR. Any other type makes the cast throw
     * ClassCastException.
     */
    override fun translateAnchor(anchor: Any) {
        layer.fillExtrusionTranslateAnchor(anchor as FillExtrusionTranslateAnchor)
    }

    override fun translateTransition(transition: StyleTransition) {
        layer.fillExtrusionTranslateTransition(transition)
    }

    override fun verticalGradient(enabled: Boolean) {
        layer.fillExtrusionVerticalGradient(enabled)
    }

    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    /**
     * true maps to VISIBLE and false maps to NONE, which hides the layer without removing it from
     * the style.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(
            when (visible) {
                true -> Visibility.VISIBLE
                false -> Visibility.NONE
            }
        )
    }
}
