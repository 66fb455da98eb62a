/*
 * Wraps a Mapbox FillLayer behind the FillLayer interface by forwarding each call to the matching
 * fill style property. The class holds no state besides the wrapped layer. Opacity is both set and
 * read as an Expression, and visibility is mapped from a Boolean to the Mapbox Visibility enum.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.FillTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidFillLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.FillLayer
) : AndroidMapboxLayer(), FillLayer {

    /**
     * A null assignment is dropped, so the earlier source layer stays set.
     */
    override var tileSourceLayer: String?
        get() = (layer.sourceLayer)
        set(value) {
            value?.let { layer.sourceLayer(it) }
        }

    /**
     * Reads opacity in expression form, so a zoom- or data-driven opacity comes back intact.
     */
    override fun opacity(): Expression? = layer.fillOpacityAsExpression

    override fun antialias(antialias: Boolean) {
        layer.fillAntialias(antialias)
    }

    override fun color(color: Expression) {
        layer.fillColor(color)
    }

    override fun colorTransition(transition: StyleTransition) {
        layer.fillColorTransition(transition)
    }

    override fun emissiveStrength(strength: Double) {
        layer.fillEmissiveStrength(strength)
    }

    override fun opacity(opacity: Expression) {
        layer.fillOpacity(opacity)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.fillOpacityTransition(transition)
    }

    override fun outlineColor(color: Expression) {
        layer.fillOutlineColor(color)
    }

    override fun outlineColorTransition(transition: StyleTransition) {
        layer.fillOutlineColorTransition(transition)
    }

    override fun pattern(pattern: Expression) {
        layer.fillPattern(pattern)
    }

    override fun sortKey(key: Expression) {
        layer.fillSortKey(key)
    }

    override fun translate(offset: List<Double>) {
        layer.fillTranslate(offset)
    }

    /**
     * The caller must pass a FillTranslateAnchor, for example from FILL_TRANSLATE_ANCHOR. Any
     * other type makes the cast throw ClassCastException.
     */
    override fun translateAnchor(anchor: Any) {
        layer.fillTranslateAnchor(anchor as FillTranslateAnchor)
    }

    override fun translateTransition(transition: StyleTransition) {
        layer.fillTranslateTransition(transition)
    }

    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    /**
     * true maps to VISIBLE and false maps to NONE.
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
