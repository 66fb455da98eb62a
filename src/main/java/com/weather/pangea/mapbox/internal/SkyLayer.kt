/*
 * Lists the sky layer style setters that a MapboxLayer implementation exposes: type, opacity,
 * gradient, and atmosphere sun and colors. Values pass through as Mapbox expressions, transitions,
 * numbers and angle lists.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

/** @exclude */
interface SkyLayer : MapboxLayer {
    fun type(type: Any)
    fun opacity(opacity: Double)
    fun opacityTransition(transition: StyleTransition)
    fun gradient(gradient: Expression)
    fun gradientRadius(radius: Double)
    fun gradientCenter(angles: List<Double>)
    fun atmosphereSun(angles: List<Double>)
    fun atmosphereSunIntensity(intensity: Double)
    fun atmosphereColor(color: Int)
    fun atmosphereHaloColor(color: Int)
}
