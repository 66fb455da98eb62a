/*
 * Declares style setters for a fill-extrusion layer. Unlike the other layer interfaces, opacity is
 * a plain Double rather than an expression, so FillExtrusionLayerOpacityAdjuster multiplies it
 * directly and ignores the fade ranges.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface FillExtrusionLayer: MapboxLayer {
    fun base(base: Expression)

    fun baseTransition(transition: StyleTransition)

    fun color(color: Expression)

    fun colorTransition(transition: StyleTransition)

    fun emissiveStrength(strength: Double)

    var tileSourceLayer: String?

    fun height(height: Expression)

    fun heightTransition(transition: StyleTransition)

    /**
     * FillExtrusionLayerOpacityAdjuster treats a null result as 1.0.
     */
    fun opacity(): Double?
    fun opacity(opacity: Double)
    fun opacityTransition(transition: StyleTransition)

    fun pattern(pattern: Expression)

    fun translate(offset: List<Double>)

    fun translateAnchor(anchor: Any)

    fun translateTransition(transition: StyleTransition)

    fun verticalGradient(enabled: Boolean)

    fun visible(visible: Boolean)

    fun setFilter(predicate: Expression)
}
