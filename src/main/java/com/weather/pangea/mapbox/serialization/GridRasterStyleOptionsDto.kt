/*
 * Holds grid raster style settings in serialized form, using custom serializers for interpolation,
 * palettes, brightness range and elevation. toOptions copies each field onto a new
 * GridRasterStyleOptions through its with-methods.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters
import com.weather.pangea.visual.GridRasterStyleOptions
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.PaletteStepList

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an omitted key yields zero contrast, hue and saturation, linear
 * interpolations, no palettes, brightness 0 to 1 and elevation 0 m.
 */
@Serializable
internal data class GridRasterStyleOptionsDto(
    private val contrast: Double = 0.0,
    private val hue: Double = 0.0,
    @Serializable(InterpolationSerializer::class)
    private val interpolation: Interpolation = Interpolation.LINEAR,
    @Serializable(PaletteStepListSerializer::class)
    private val palettes: PaletteStepList? = null,
    @Serializable(InterpolationSerializer::class)
    private val paletteInterpolation: Interpolation = Interpolation.LINEAR,
    @Serializable(NonEmptyRangeSerializer::class)
    private val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    @Serializable(DistanceSerializer::class)
    private val elevation: Distance = 0.toMeters(),
    private val saturation: Double = 0.0
) {
    internal fun toOptions(): GridRasterStyleOptions {
        // Each value, including defaults, is passed on, so the result reflects this object's
        // values rather than the builder's own.
        return GridRasterStyleOptions()
            .withContrast(contrast)
            .withHue(hue)
            .withInterpolation(interpolation)
            .withPalettes(palettes)
            .withPaletteInterpolation(paletteInterpolation)
            .withBrightness(brightness)
            .withElevation(elevation)
            .withSaturation(saturation)
    }
}
