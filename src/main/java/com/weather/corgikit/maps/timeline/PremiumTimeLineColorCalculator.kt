/*
 * Builds the colored parts of a premium radar timeline slider, with positions in minutes from
 * startTime. calculate picks a case from startTime, now and duration: a zero duration recurses
 * with a fixed window, an all-past timeline becomes one past-colored part, and otherwise an
 * optional past part is followed by future parts. addFutureParts finds the last forecast frame at
 * or before the future's start and hands off to addFutureSegmentsToEnd, which walks consecutive
 * frames and colors each interval with its earlier frame's precipColor. All parts go into one
 * persistent list builder in time order.
 */
package com.weather.corgikit.maps.timeline

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.maps.RadarForecastData
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.plus
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Stable
internal object PremiumTimeLineColorCalculator : TimeLineColorCalculator {
	private fun addFutureParts(
		builder: PersistentList.Builder<SliderColorPart>,
		startTime: Instant,
		futureStart: Instant,
		end: Instant,
		forecastData: List<RadarForecastData>,
		futureTrackColor: Color,
	) {
		// Without forecast frames, the whole future span gets one segment with no precipitation
		// color.
		if (forecastData.isEmpty()) {
			builder.add(
				createSegment(
					futureStart,
					end,
					startTime,
					null,
					futureTrackColor
				)
			)
			return
		}
		// Frames are treated as ascending by validTime, and -1 means every frame starts after
		// futureStart.
		val indexBeforeFuture = forecastData.indexOfLast { it.validTime <= futureStart }

		when {
			indexBeforeFuture < 0 -> {
				// add segment for time from start of future to the start of forecast data
				builder.add(
					createSegment(
						futureStart,
						minOf(forecastData.first().validTime, end),
						startTime,
						null,
						futureTrackColor
					)
				)
				// If the first frame starts at or after end, only the leading gap segment is
				// added.
				if (forecastData.first().validTime < end) {
					addFutureSegmentsToEnd(builder, 0, forecastData, end, futureStart, startTime, futureTrackColor )
				}
			}

			// The final frame's color then covers the whole future span.
			indexBeforeFuture == forecastData.lastIndex -> builder.add(
				createSegment(
					futureStart,
					end,
					startTime,
					forecastData.last().precipColor,
					futureTrackColor
				)
			)

			else -> addFutureSegmentsToEnd(builder, indexBeforeFuture, forecastData, end, futureStart, startTime, futureTrackColor)
		}

	}

	private fun addFutureSegmentsToEnd(
		builder: PersistentList.Builder<SliderColorPart>,
		startingIndex: Int,
		forecastData: List<RadarForecastData>,
		end: Instant,
		futureStart: Instant,
		startTime: Instant,
		futureTrackColor: Color
	) {
		//pick the one before futureStart
		var index = startingIndex
		// Example: futureStart 10:05, end 10:15 and frames at 10:00, 10:10 and 10:20 from index 0
		// give 10:05–10:10 in the 10:00 color. The loop then stops because 10:20 reaches end, and
		// the tail adds 10:10–10:15 in the 10:10 color.
		while (index < forecastData.lastIndex) {
			val segment1 = forecastData[index]
			val segment2 = forecastData[index + 1]
			if (segment2.validTime >= end) break

			builder.add(
				createSegment(
					maxOf(segment1.validTime, futureStart),
					segment2.validTime,
					startTime,
					segment1.precipColor,
					futureTrackColor
				)
			)
			index += 1

		}
		val segment = forecastData[index]
		builder.add(createSegment(maxOf(segment.validTime, futureStart), end, startTime, segment.precipColor, futureTrackColor))

	}

	@Suppress("ReturnCount", "NestedBlockDepth")
	override fun calculate(
		startTime: Instant,
		now: Instant,
		duration: TimeSpan,
		forecastData: List<RadarForecastData>,
		pastTrackColor: Color,
		futureTrackColor: Color
	): ImmutableList<SliderColorPart> {
		val elapsedTime = timeSpanFrom(startTime, now)
		val toGo = duration.totalMinutes.toFloat()
		return when {
			// duration is zero: use a default window around now
			duration == TimeSpan.ZERO -> {
				// The recursive call starts two hours before now with a non-zero span, so it never
				// takes this branch again.
				return calculate(now -2.hours, now, TimeSpan(0, 8), forecastData, pastTrackColor, futureTrackColor)
			}
			// then past or future?
			startTime >= now -> persistentListOf<SliderColorPart>().builder().apply {
				//future
				addFutureParts(this, startTime, startTime, startTime + duration, forecastData, futureTrackColor)
			}.build()
			// done
			elapsedTime >= duration -> {
				persistentListOf(SliderColorPart(pastTrackColor, 0f..toGo))
			}

			else -> {
				val elapsedFloat = elapsedTime.totalMinutes.toFloat()
				persistentListOf<SliderColorPart>().builder().apply {
					// first the passed time part
					add(SliderColorPart(pastTrackColor, 0f..elapsedFloat))
					addFutureParts(this, startTime, now, startTime + duration, forecastData, futureTrackColor)

				}.build()
			}
		}
	}
}
