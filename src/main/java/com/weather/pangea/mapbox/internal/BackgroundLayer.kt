/*
 * Declares style setters for a background layer. Opacity alone has a getter, which
 * BackgroundLayerOpacityAdjuster reads once at construction as the base for each later adjustment.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface BackgroundLayer: MapboxLayer {
    fun color(color: Expression)

    fun colorTransition(transition: StyleTransition)

    fun emissiveStrength(strength: Double)

    fun pattern(pattern: Expression)

    fun opacity(): Expression?
    fun opacity(opacity: Expression)
    fun opacityTransition(transition: StyleTransition)

    fun visible(visible: Boolean)
}
