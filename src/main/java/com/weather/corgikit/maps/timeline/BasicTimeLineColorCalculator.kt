package com.weather.corgikit.maps.timeline

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.maps.RadarForecastData
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Color calculator that splits the timeline into two sections; past and future. A zero duration
 * uses fixed past and future ranges. Other special cases are when the currentTime is earlier than
 * the start of the timeline, then it will show as all future, or when the currentTime is later than
 * the end time, in which case it will show as all past.
 */
internal object BasicTimeLineColorCalculator : TimeLineColorCalculator {
    override fun calculate(
        startTime: Instant,
        now: Instant,
        duration: TimeSpan,
        forecastData: List<RadarForecastData>,
        pastTrackColor: Color,
        futureTrackColor: Color,
    ): ImmutableList<SliderColorPart> {
        // Elapsed time from the timeline start to now; slider parts are measured in minutes.
        val currentDuration = timeSpanFrom(startTime, now)
        val timelineDuration = duration.totalMinutes.toFloat()
        return when {
            // With no duration, fixed ranges in minutes are used: 2 hours past and 6 hours future.
            duration == TimeSpan.ZERO -> persistentListOf(
                SliderColorPart(
                    pastTrackColor,
                    0f..120f,
                ),
                SliderColorPart(
                    futureTrackColor,
                    120f..480f,
                ),
            )
            // Now at or before the start means nothing has elapsed, so the whole track is future.
            startTime >= now -> persistentListOf(
                SliderColorPart(
                    futureTrackColor,
                    0f..timelineDuration,
                ),
            )
            // Elapsed time reaching the full duration makes the whole track past.
            currentDuration >= duration -> persistentListOf(
                SliderColorPart(
                    pastTrackColor,
                    0f..timelineDuration,
                ),
            )
            else -> {
                // The split point. Example: a 360 minute timeline with now 90 minutes in gives
                // past 0..90 and future 90..360.
                val currentDurationLong = currentDuration.totalMinutes.toFloat()
                persistentListOf(
                    SliderColorPart(
                        pastTrackColor,
                        0f..currentDurationLong,
                    ),
                    SliderColorPart(
                        futureTrackColor,
                        currentDurationLong..timelineDuration,
                    ),
                )
            }
        }
    }
}
