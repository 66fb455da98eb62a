/*
 * Declares style setters for a fill layer, mostly expression-valued with matching transition
 * setters. Besides tileSourceLayer, opacity is the only readable member; FillLayerOpacityAdjuster
 * keeps its first value and rebuilds opacity from it on each adjustment.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface FillLayer: MapboxLayer {
    fun antialias(antialias: Boolean)

    fun color(color: Expression)

    fun colorTransition(transition: StyleTransition)

    fun emissiveStrength(strength: Double)

    var tileSourceLayer: String?

    fun opacity(): Expression?
    fun opacity(opacity: Expression)
    fun opacityTransition(transition: StyleTransition)

    fun outlineColor(color: Expression)

    fun outlineColorTransition(transition: StyleTransition)

    fun pattern(pattern: Expression)

    fun sortKey(key: Expression)

    fun translate(offset: List<Double>)

    fun translateAnchor(anchor: Any)

    fun translateTransition(transition: StyleTransition)

    fun visible(visible: Boolean)

    fun setFilter(predicate: Expression)
}
