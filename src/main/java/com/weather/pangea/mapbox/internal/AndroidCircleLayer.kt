/*
 * Wraps a Mapbox circle layer and sends each generic style call for blur, color, radius, stroke,
 * translation, sort key, filter and visibility to its circle-prefixed Mapbox setter. Opacity and
 * stroke opacity can also be read back as expressions. The pitch and translate-anchor setters take
 * Any and cast to the Mapbox enum types.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale
import com.mapbox.maps.extension.style.layers.properties.generated.CircleTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidCircleLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.CircleLayer
) : AndroidMapboxLayer(), CircleLayer {

    // Only a non-null source layer is applied to the underlying layer
    override var tileSourceLayer: String?
        get() = layer.sourceLayer
        set(value) {
            // Assigning null leaves any earlier source layer in place, so the getter can still
            // return a non-null value afterward.
            if (value != null) {
                layer.sourceLayer(value)
            }
        }

    override fun blur(blur: Expression) {
        layer.circleBlur(blur)
    }

    override fun blurTransition(transition: StyleTransition) {
        layer.circleBlurTransition(transition)
    }

    override fun color(color: Expression) {
        layer.circleColor(color)
    }

    override fun colorTransition(transition: StyleTransition) {
        layer.circleColorTransition(transition)
    }

    override fun emissiveStrength(strength: Double) {
        layer.circleEmissiveStrength(strength)
    }

    override fun opacity(): Expression? = layer.circleOpacityAsExpression

    override fun opacityTransition(transition: StyleTransition) {
        layer.circleOpacityTransition(transition)
    }

    override fun pitchAlignment(pitchAlignment: Any) {
        // The parameter is typed Any so the shared interface needs no Mapbox types, and a value
        // that is not a CirclePitchAlignment throws ClassCastException.
        layer.circlePitchAlignment(pitchAlignment as CirclePitchAlignment)
    }

    override fun pitchScale(pitchScale: Any) {
        // Same cast rule as pitchAlignment, here for CirclePitchScale.
        layer.circlePitchScale(pitchScale as CirclePitchScale)
    }

    override fun radius(radius: Expression) {
        layer.circleRadius(radius)
    }

    override fun radiusTransition(transition: StyleTransition) {
        layer.circleRadiusTransition(transition)
    }

    /**
     * Replaces the layer's filter with the given predicate expression.
     */
    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    override fun sortKey(key: Expression) {
        layer.circleSortKey(key)
    }

    override fun strokeColor(strokeColor: Expression) {
        layer.circleStrokeColor(strokeColor)
    }

    override fun strokeColorTransition(transition: StyleTransition) {
        layer.circleStrokeColorTransition(transition)
    }

    /**
     * Reads the stroke opacity back as an expression, or null when the layer reports none.
     */
    override fun strokeOpacity(): Expression? = layer.circleStrokeOpacityAsExpression

    override fun strokeOpacityTransition(transition: StyleTransition) {
        layer.circleStrokeOpacityTransition(transition)
    }

    override fun strokeWidth(width: Expression) {
        layer.circleStrokeWidth(width)
    }

    override fun strokeWidthTransition(transition: StyleTransition) {
        layer.circleStrokeWidthTransition(transition)
    }

    override fun translate(offset: List<Double>) {
        layer.circleTranslate(offset)
    }

    override fun translateAnchor(anchor: Any) {
        // Same cast rule as pitchAlignment, here for CircleTranslateAnchor.
        layer.circleTranslateAnchor(anchor as CircleTranslateAnchor)
    }

    override fun translateTransition(transition: StyleTransition) {
        layer.circleTranslateTransition(transition)
    }

    /**
     * Hiding sets visibility to NONE, which leaves the opacity and stroke-opacity expressions as
     * they were.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }

    override fun opacity(opacity: Expression) {
        layer.circleOpacity(opacity)
    }

    override fun strokeOpacity(strokeOpacity: Expression) {
        layer.circleStrokeOpacity(strokeOpacity)
    }
}
