/*
 * Declares the raster styling operations applied to a Mapbox layer. Several of them are an
 * expression setter paired with a StyleTransition setter. Interpolation, emissive strength,
 * visibility and the opacity getter stand alone. Because the interface is sealed, its
 * implementations are limited to this module and package.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

import com.weather.pangea.visual.Interpolation

sealed interface RasterLayer : MapboxLayer {
    fun opacity(): Expression?
    fun opacity(opacity: Expression)

    fun hue(hue: Expression)
    fun hueTransition(transition: StyleTransition)

    fun saturation(saturation: Expression)
    fun saturationTransition(transition: StyleTransition)

    fun contrast(contrast: Expression)
    fun contrastTransition(transition: StyleTransition)

    fun brightnessMin(minBrightness: Expression)
    fun brightnessMinTransition(transition: StyleTransition)

    fun brightnessMax(maxBrightness: Expression)
    fun brightnessMaxTransition(transition: StyleTransition)

    fun interpolation(interpolation: Any)

    fun elevation(elevation: Expression)
    fun elevationTransition(transition: StyleTransition)

    fun emissiveStrength(strength: Double)

    fun visible(visible: Boolean)
}

/**
 * The result is typed Any to match interpolation(Any). The when is exhaustive, so a new
 * Interpolation value must be given a resampling constant here.
 */
internal fun Interpolation.toMapboxRaster(): Any = when (this) {
    Interpolation.NEAREST_NEIGHBOR -> RASTER_RESAMPLING_NEAREST
    Interpolation.LINEAR -> RASTER_RESAMPLING_LINEAR
}
