/*
 * Declares style setters for a heatmap layer. The opacity getter lets HeatmapLayerOpacityAdjuster
 * capture the starting value, which it passes to createOpacityExpression with the multiplier and
 * fade ranges on each adjustment.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

interface HeatmapLayer: MapboxLayer {
    fun color(color: Expression)

    var tileSourceLayer: String?

    fun intensity(intensity: Expression)

    fun intensityTransition(transition: StyleTransition)

    fun opacity(): Expression?
    fun opacity(opacity: Expression)
    fun opacityTransition(transition: StyleTransition)

    fun radius(radius: Expression)

    fun radiusTransition(transition: StyleTransition)

    fun visible(visible: Boolean)

    fun weight(weight: Expression)

    fun setFilter(predicate: Expression)
}
