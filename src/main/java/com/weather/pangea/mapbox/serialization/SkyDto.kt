/*
 * Serializable mirror of MapboxSky. Every field has a default, so keys absent from the input keep
 * the shared sky defaults. Custom serializers decode the zoom-based doubles, colors and range.
 * toSky builds the runtime MapboxSky from the decoded values.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.sky.DEFAULT_HORIZON_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_HORIZON_RANGE
import com.weather.pangea.mapbox.sky.DEFAULT_SKY_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_SPACE_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_STAR_INTENSITY
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import kotlinx.serialization.Serializable

@Serializable
internal class SkyDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    val horizonBlend: CalculatedDouble = DoubleStepList(
        listOf(
            DoubleStep(4.0, 0.2),
            DoubleStep(7.0, 0.1)
        )
    ),
    @Serializable(with = CalculatedColorSerializer::class)
    val horizonColor: CalculatedColor = DEFAULT_HORIZON_COLOR,
    @Serializable(with = NumberRangeSerializer::class)
    val horizonRange: DoubleRange = DEFAULT_HORIZON_RANGE,
    @Serializable(with = CalculatedColorSerializer::class)
    val skyColor: CalculatedColor = DEFAULT_SKY_COLOR,
    @Serializable(with = CalculatedColorSerializer::class)
    val spaceColor: CalculatedColor = DEFAULT_SPACE_COLOR,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    val starIntensity: CalculatedDouble = DEFAULT_STAR_INTENSITY,
) {
    /**
     * Arguments are passed by position in MapboxSky's order, which puts skyColor before
     * horizonColor, unlike the DTO's field order. Both are CalculatedColor, so swapping them would
     * still compile and would silently exchange the colors.
     */
    internal fun toSky() = MapboxSky(
        horizonBlend,
        skyColor,
        horizonColor,
        horizonRange,
        spaceColor,
        starIntensity
    )
}
