/*
 * Declares style setters for a circle layer, most taking Mapbox expressions and paired with
 * transition setters. Fill and stroke opacity both have getters so CircleLayerOpacityAdjuster can
 * capture their starting values and rebuild each one separately on every adjustment.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface CircleLayer: MapboxLayer {
    fun blur(blur: Expression)

    fun blurTransition(transition: StyleTransition)

    fun color(color: Expression)

    fun colorTransition(transition: StyleTransition)

    fun emissiveStrength(strength: Double)

    fun opacity(): Expression?
    fun opacity(opacity: Expression)
    fun opacityTransition(transition: StyleTransition)

    fun pitchAlignment(pitchAlignment: Any)

    fun pitchScale(pitchScale: Any)

    fun radius(radius: Expression)

    fun radiusTransition(transition: StyleTransition)

    fun sortKey(key: Expression)

    fun strokeColor(strokeColor: Expression)

    fun strokeColorTransition(transition: StyleTransition)

    /**
     * Read once by CircleLayerOpacityAdjuster at construction; a null result is still passed to
     * createOpacityExpression as the original value.
     */
    fun strokeOpacity(): Expression?
    fun strokeOpacity(strokeOpacity: Expression)
    fun strokeOpacityTransition(transition: StyleTransition)

    fun strokeWidth(width: Expression)

    fun strokeWidthTransition(transition: StyleTransition)

    /**
     * A readable and writable property, unlike the style members, which are write-only functions.
     */
    var tileSourceLayer: String?

    fun translate(offset: List<Double>)

    fun translateAnchor(anchor: Any)

    fun translateTransition(transition: StyleTransition)

    fun visible(visible: Boolean)

    fun setFilter(predicate: Expression)
}
