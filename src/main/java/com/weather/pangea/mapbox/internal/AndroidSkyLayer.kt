/*
 * Adapts a Mapbox sky style layer to the SkyLayer interface by forwarding each call to the
 * matching sky-prefixed property of the wrapped layer. Colours are passed as Int, and sun and
 * gradient positions as lists of angles.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SkyLayer as MapboxSkyLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidSkyLayer constructor(
    override val layer: MapboxSkyLayer
) : SkyLayer, AndroidMapboxLayer() {

    override fun atmosphereColor(color: Int) {
        layer.skyAtmosphereColor(color)
    }

    override fun atmosphereHaloColor(color: Int) {
        layer.skyAtmosphereHaloColor(color)
    }

    /**
     * The angle list is passed through unchanged, with no check on its length.
     */
    override fun atmosphereSun(angles: List<Double>) {
        layer.skyAtmosphereSun(angles)
    }

    override fun atmosphereSunIntensity(intensity: Double) {
        layer.skyAtmosphereSunIntensity(intensity)
    }

    override fun gradient(gradient: Expression) {
        layer.skyGradient(gradient)
    }

    override fun gradientCenter(angles: List<Double>) {
        layer.skyGradientCenter(angles)
    }

    override fun gradientRadius(radius: Double) {
        layer.skyGradientRadius(radius)
    }

    override fun opacity(opacity: Double) {
        layer.skyOpacity(opacity)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.skyOpacityTransition(transition)
    }

    /**
     * The argument is cast to SkyType, so only SKY_ATMOSPHERE or SKY_GRADIENT should be passed;
     * anything else throws ClassCastException.
     */
    override fun type(type: Any) {
        layer.skyType(type as SkyType)
    }
}
