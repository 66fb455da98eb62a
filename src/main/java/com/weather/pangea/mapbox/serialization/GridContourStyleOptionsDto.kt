/*
 * Holds grid contour styling settings read from serialized input, each with a default, and maps
 * them onto a GridContourStyleOptions. Custom serializers read resolution, interpolation,
 * brightness and elevation. Isobands and isolines are converted one entry at a time.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters
import com.weather.pangea.visual.GridContourStyleOptions
import com.weather.pangea.visual.Interpolation

import kotlinx.serialization.Serializable

/**
 * Properties missing from the input keep their defaults: no isobands or isolines, resolution 1.0,
 * zero contrast, hue and saturation, linear interpolation, brightness 0 to 1 and elevation 0
 * meters.
 */
@Serializable
class GridContourStyleOptionsDto(
    private val isobands: List<IsobandDto> = emptyList(),
    private val isolines: List<IsolineDto> = emptyList(),

    @Serializable(with = ResolutionSerializer::class)
    private val resolution: Double = 1.0,

    private val contrast: Double = 0.0,

    private val hue: Double = 0.0,

    @Serializable(with = InterpolationSerializer::class)
    private val interpolation: Interpolation = Interpolation.LINEAR,

    @Serializable(with = NonEmptyRangeSerializer::class)
    private val brightness: DoubleRange = DoubleRange(0.0, 1.0),

    @Serializable(with = DistanceSerializer::class)
    private val elevation: Distance = 0.toMeters(),

    private val saturation: Double = 0.0,
) {
    internal fun toOptions(): GridContourStyleOptions {
        // Starts from default options and applies each field through its with-method, carrying
        // forward the value each call returns.
        return GridContourStyleOptions()
            .withIsobands(isobands.map { it.toIsoband() })
            .withIsolines(isolines.map { it.toIsoline() })
            .withResolution(resolution)
            .withContrast(contrast)
            .withHue(hue)
            .withInterpolation(interpolation)
            .withBrightness(brightness)
            .withElevation(elevation)
            .withSaturation(saturation)
    }
}
