/*
 * Declares the styling operations on a Mapbox line layer: layout and paint setters that take
 * expressions or plain values, with transition setters for animated paint properties, plus filter
 * and visibility control.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface LineLayer : MapboxLayer {
    fun sortKey(key:Expression)
    var tileSourceLayer: String?

    fun cap(cap:Any)
    fun join(join:Expression)
    fun miterLimit(limit:Double)
    fun roundLimit(limit:Double)
    fun dashArray(dashArray:List<Double>)
    fun emissiveStrength(strength:Double)

    fun color(color:Expression)
    fun colorTransition(transition: StyleTransition)

    fun opacity(opacity:Expression)
    /**
     * Returns the current opacity expression or null; opacity adjusters read it to keep a base
     * value.
     */
    fun opacity(): Expression?
    fun opacityTransition(transition: StyleTransition)

    fun blur(blur:Expression)
    fun blurTransition(transition: StyleTransition)

    fun width(width:Expression)
    fun widthTransition(transition: StyleTransition)

    fun gapWidth(gapWidth:Expression)
    fun gapWidthTransition(transition: StyleTransition)

    fun translate(offset:List<Double>)
    fun translateTransition(transition: StyleTransition)
    fun translateAnchor(anchor:Any)

    fun offset(offset:Expression)
    fun offsetTransition(transition: StyleTransition)

    fun pattern(pattern:Expression)
    fun gradient(gradient:Expression)

    /**
     * Separate from the inherited isVisible property.
     */
    fun visible(visible:Boolean)
    fun setFilter(predicate:Expression)
}
