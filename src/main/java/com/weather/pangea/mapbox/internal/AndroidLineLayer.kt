/*
 * Adapts a Mapbox line style layer to the shared LineLayer interface by forwarding each call to
 * the matching line-prefixed setter, getter or transition on the wrapped layer. The wrapper keeps
 * no state of its own; every value lives in the Mapbox layer. Transition methods only set the
 * animation timing for the paint property they name. Cap and translate anchor arrive typed as Any
 * and are cast back to Mapbox enums, so callers pass the constants from AndroidLineLayerKt.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidLineLayer (
    override val layer: com.mapbox.maps.extension.style.layers.generated.LineLayer
) : LineLayer, AndroidMapboxLayer() {

    /**
     * The getter reports whatever the Mapbox layer holds. Assigning null does nothing, so an
     * existing source layer stays in place and cannot be cleared through this property.
     */
    override var tileSourceLayer: String?
        get() = layer.sourceLayer
        set(value) { value?.let { layer.sourceLayer(it) } }

    override fun offsetTransition(transition: StyleTransition) {
        layer.lineOffsetTransition(transition)
    }

    override fun colorTransition(transition: StyleTransition) {
        layer.lineColorTransition(transition)
    }

    override fun translateTransition(transition: StyleTransition) {
        layer.lineTranslateTransition(transition)
    }

    override fun widthTransition(transition: StyleTransition) {
        layer.lineWidthTransition(transition)
    }

    override fun blurTransition(transition: StyleTransition) {
        layer.lineBlurTransition(transition)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.lineOpacityTransition(transition)
    }

    override fun gapWidthTransition(transition: StyleTransition) {
        layer.lineGapWidthTransition(transition)
    }

    /**
     * The cast throws ClassCastException unless anchor is a LineTranslateAnchor, such as MAP or
     * VIEWPORT.
     */
    override fun translateAnchor(anchor: Any) {
        layer.lineTranslateAnchor(anchor as LineTranslateAnchor)
    }

    override fun blur(blur: Expression) {
        layer.lineBlur(blur)
    }

    /**
     * False maps to Visibility.NONE, which hides the layer while keeping it in the style.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }

    override fun offset(offset: Expression) {
        layer.lineOffset(offset)
    }

    override fun dashArray(dashArray: List<Double>) {
        layer.lineDasharray(dashArray)
    }

    override fun color(color: Expression) {
        layer.lineColor(color)
    }

    override fun gradient(gradient: Expression) {
        layer.lineGradient(gradient)
    }

    override fun translate(offset: List<Double>) {
        layer.lineTranslate(offset)
    }

    /**
     * Same cast rule as translateAnchor. LINE_BUTT_CAP, LINE_ROUND_CAP and LINE_SQUARE_CAP hold
     * the accepted values.
     */
    override fun cap(cap: Any) {
        layer.lineCap(cap as LineCap)
    }

    override fun width(width: Expression) {
        layer.lineWidth(width)
    }

    override fun gapWidth(gapWidth: Expression) {
        layer.lineGapWidth(gapWidth)
    }

    /**
     * Reads the current opacity back as an expression. It yields null when the wrapped layer
     * returns none.
     */
    override fun opacity(): Expression? {
        return layer.lineOpacityAsExpression
    }

    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    override fun join(join: Expression) {
        layer.lineJoin(join)
    }

    override fun opacity(opacity: Expression) {
        layer.lineOpacity(opacity)
    }

    override fun roundLimit(limit: Double) {
        layer.lineRoundLimit(limit)
    }

    override fun sortKey(key: Expression) {
        layer.lineSortKey(key)
    }

    override fun pattern(pattern: Expression) {
        layer.linePattern(pattern)
    }

    override fun emissiveStrength(strength: Double) {
        layer.lineEmissiveStrength(strength)
    }

    override fun miterLimit(limit: Double) {
        layer.lineMiterLimit(limit)
    }
}
