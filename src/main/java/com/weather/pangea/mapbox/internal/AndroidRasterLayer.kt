/*
 * Adapts a Mapbox raster style layer to the RasterLayer interface by forwarding each call to the
 * matching raster-prefixed property on the wrapped layer. Hue is sent to hue rotate, interpolation
 * to resampling, and the visibility boolean to VISIBLE or NONE. Every method writes straight
 * through, with no state of its own.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.RasterLayer as MapboxRasterLayer
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

@Suppress("TooManyFunctions")
internal class AndroidRasterLayer constructor(
    override val layer: MapboxRasterLayer
) : RasterLayer, AndroidMapboxLayer() {

    override fun brightnessMax(maxBrightness: Expression) {
        layer.rasterBrightnessMax(maxBrightness)
    }

    override fun brightnessMaxTransition(transition: StyleTransition) {
        layer.rasterBrightnessMaxTransition(transition)
    }

    override fun brightnessMin(minBrightness: Expression) {
        layer.rasterBrightnessMin(minBrightness)
    }

    override fun brightnessMinTransition(transition: StyleTransition) {
        layer.rasterBrightnessMinTransition(transition)
    }

    override fun contrast(contrast: Expression) {
        layer.rasterContrast(contrast)
    }

    override fun contrastTransition(transition: StyleTransition) {
        layer.rasterContrastTransition(transition)
    }

    override fun elevation(elevation: Expression) {
        layer.rasterElevation(elevation)
    }

    override fun elevationTransition(transition: StyleTransition) {
        layer.rasterElevationTransition(transition)
    }

    /**
     * Emissive strength takes a plain Double rather than an Expression and has no transition
     * counterpart here.
     */
    override fun emissiveStrength(strength: Double) {
        layer.rasterEmissiveStrength(strength)
    }

    override fun hue(hue: Expression) {
        layer.rasterHueRotate(hue)
    }

    override fun hueTransition(transition: StyleTransition) {
        layer.rasterHueRotateTransition(transition)
    }

    /**
     * The argument is cast to RasterResampling, so anything other than RASTER_RESAMPLING_LINEAR or
     * RASTER_RESAMPLING_NEAREST throws ClassCastException.
     */
    override fun interpolation(interpolation: Any) {
        layer.rasterResampling(interpolation as RasterResampling)
    }

    /**
     * Reads back the current opacity as an Expression. It is nullable, so callers must handle a
     * layer with no opacity value.
     */
    override fun opacity(): Expression? {
        return layer.rasterOpacityAsExpression
    }

    override fun opacity(opacity: Expression) {
        layer.rasterOpacity(opacity)
    }

    override fun saturation(saturation: Expression) {
        layer.rasterSaturation(saturation)
    }

    override fun saturationTransition(transition: StyleTransition) {
        layer.rasterSaturationTransition(transition)
    }

    /**
     * False maps to Visibility.NONE, which hides the layer while leaving it in the style.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }
}
