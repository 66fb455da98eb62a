/*
 * Produces tick marks for a radar animation timeline, each placed in minutes from startTime and
 * colored as past or future relative to now. calculate returns nothing for a zero interval;
 * otherwise it asks ticksForHours for 32 candidate ticks and keeps those positioned before the
 * duration ends. ticksForHours aligns the first tick, then labels every fourth tick, starting from
 * an index chosen by findLabeledIndex from local half-day or whole-hour times in the system zone.
 * Timelines longer than TimeSpan(0, 48) switch to day mode, where a label shows the weekday when
 * the day changes.
 */
package com.weather.corgikit.maps.timeline

import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.utils.AnimationTick
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.plus
import com.weather.resources.LightColors
import com.weather.util.datetime.DateFormatters
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * This calculator will give us a list of [AnimationTick] to display
 * in the timeline depending on the interval and the duration param
 */
class RadarTickCalculator {
	/**
	 * These are mutable, so callers can restyle ticks; they are read each time ticks are built.
	 */
	var pastTickColor = LightColors.koala30
	var futureTickColor = LightColors.panther

	@Suppress("NestedBlockDepth")
	fun calculate(
		startTime: Instant,
		now: Instant,
		duration: TimeSpan,
		interval: TimeSpan
	): ImmutableList<AnimationTick> {
		val showDay = duration > TimeSpan(0, 48)
		val tickDuration: List<AnimationTick>
		if (interval == TimeSpan.ZERO)
			return persistentListOf()
		else
			tickDuration = ticksForHours(startTime, now, duration, interval, showDay)

		return persistentListOf<AnimationTick>().builder().let { builder ->
			for (tick in tickDuration) {
				if (tick.animationPosition < duration.totalMinutes) {
					builder.add(tick)
				}
			}
			builder.build()
		}
	}

	/**
	 * Returns a position within the first four ticks, falling back to 3 when no tick matches.
	 */
	private fun findLabeledIndex(showDays: Boolean, firstTickTime: Instant, interval: TimeSpan): Int {
		val labeledIndex = if (showDays) {
			//find a 12am or 12pm in the first 4 ticks
			val index = findTickAtHalfDay(firstTickTime, interval)
			// if not found default to index 3
			if(index < 0) 3 else index
		}
		else {
			// find the last tick on a full hour in the first 4 ticks
			val index = findTickOnHour(firstTickTime, interval)
			// if not found default to index 3
			if(index < 0) 3 else index
		}
		return labeledIndex
	}

	@Suppress("NestedBlockDepth")
	private fun findTickAtHalfDay(firstTickTime: Instant, interval: TimeSpan): Int =
		(0.until(4)).indexOfFirst {labelCount ->
			val hour = (firstTickTime + interval * labelCount).toLocalDateTime(TimeZone.currentSystemDefault()).hour.toLong()
			hour == 12L || hour == 0L
		}

	@Suppress("NestedBlockDepth")
	private fun findTickOnHour(firstTickTime: Instant, interval: TimeSpan): Int =
		(0.until(4)).indexOfLast {
			val minute = (firstTickTime + interval * it).toLocalDateTime(TimeZone.currentSystemDefault()).minute.toLong()
			minute == 0L
		}

	private fun ticksForHours(
		startTime: Instant,
		now: Instant,
		duration: TimeSpan,
		interval: TimeSpan,
		showDays: Boolean
	): List<AnimationTick> {
		var previousDay = startTime.localDayOfWeek
		val formatter = DateTimeFormatter.ofPattern("E")

		val elapsed = (now - startTime).toDouble(DurationUnit.MINUTES).toFloat()
		// Short intervals and day mode align the first tick with roundUpToInterval in the system
		// zone, while longer intervals start exactly at startTime.
		val startTimeToFirstTick =
			(if (interval.totalMinutes <= 30 || showDays) startTime.roundUpToInterval(interval, TimeZone.currentSystemDefault()) else startTime) - startTime
		val startTimeToFirstTickF = startTimeToFirstTick.toDouble(DurationUnit.MINUTES).toFloat()
		val labeledIndex = findLabeledIndex(showDays, startTime + startTimeToFirstTick, interval)

		return (0..31).map { index ->

			val elapsedToTickStart = (interval * index).totalMinutes.toFloat()
			val tickPosition = startTimeToFirstTickF + elapsedToTickStart
			// A tick exactly at now counts as past.
			val isPast = tickPosition <= elapsed
			// Indices below labeledIndex give a nonzero negative remainder, so with labeledIndex 2
			// the labeled indices are 2, 6, 10 and so on.
			val needsLabel = (index - labeledIndex) % 4 == 0
			val colorToDraw = if (isPast) pastTickColor else futureTickColor
			val label: String

			if (needsLabel) {
                val instant = startTime + tickPosition.toLong().minutes
                val tickDay = instant.localDayOfWeek
				// previousDay starts at startTime's day, so a weekday name appears only on the
				// first label of each later day.
				if (showDays && tickDay != previousDay) {
					label = formatter.format(instant.localDayOfWeek)
					previousDay = tickDay
                }
				else {
					label = DateFormatters.Localized.formatHourShort(instant.toJavaInstant().atZone(ZoneId.systemDefault()))
				}
                AnimationTick(tickPosition, colorToDraw, 3.09.dp, label)
            }
            else AnimationTick(tickPosition, colorToDraw, 1.55.dp)
		}
		}
}
