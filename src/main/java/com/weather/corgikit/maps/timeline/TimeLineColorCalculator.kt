package com.weather.corgikit.maps.timeline

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.maps.RadarForecastData
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.resources.LightColors
import com.weather.pangea.time.TimeSpan
import kotlinx.collections.immutable.ImmutableList
import kotlin.time.Instant

/**
 * Implementations turn a time window into colored slider track ranges. Past and future defaults
 * come from LightColors, so callers on another palette pass their own colors. Kotlin overrides
 * cannot redeclare default values, so these defaults hold for every implementation called through
 * this interface.
 */
interface TimeLineColorCalculator {

    /**
     * Calculates and returns a list of SliderColorPart elements, which represent different segments of a timeline slider with corresponding colors.
     * The time segments are derived from the given startTime, now, and duration, while forecastData is used to retrieve data on what color should be assigned to each part.
     * The parts that represent the past and future can have default colors set using the pastTrackColor and futureTrackColor parameters, respectively.
     *
     * @param startTime The starting time for the calculation.
     * @param now The current time.
     * @param duration The time span to be covered.
     * @param forecastData A list of data, each item consist of chunks of time and corresponding patch color.
     * @param pastTrackColor The default color for the past segment.
     * @param futureTrackColor The default color for the future segment.
     * @return A list of SliderColorPart elements, each representing a segment of the timeline slider and its associated color.
     */
    fun calculate(
        startTime: Instant,
        now: Instant,
        duration: TimeSpan,
        forecastData: List<RadarForecastData>,
        pastTrackColor: Color = LightColors.koala30,
        futureTrackColor: Color = LightColors.elephant30
    ): ImmutableList<SliderColorPart>

}
