package com.weather.corgikit.maps.timeline

import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.Layer
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.difference
import com.weather.pangea.time.frameSpanFrom
import com.weather.pangea.time.minus
import com.weather.pangea.time.plus
import java.time.temporal.ChronoUnit
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlin.time.toKotlinInstant
import kotlin.time.toDuration
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId

/**
 * Calculates and returns an [AnimationConfiguration] based on the current time and the specified
 * [OverlayAnimationConfiguration].
 *
 * The animation configuration determines the start time of the animation and the frame span
 * information based on the provided current time and animation configuration. It takes into
 * account the past, future, and extended overlays.
 *
 * @param now The current time.
 * @param configuration The [OverlayAnimationConfiguration] to be used for calculating the animation
 *  configuration.
 * @return The calculated [AnimationConfiguration] object.
 */
internal fun calculateAnimation(
    now: Instant,
    configuration: OverlayAnimationConfiguration
): AnimationConfiguration {
    val past = configuration.past
    val future = configuration.future
    val extended = configuration.extended

    // Null when there are no extended frames at or after the computed start; the extended overlay
    // is then ignored and the past/future branches below apply.
    val extendedStart = calculateExtendedStart(now, configuration)

    // Handle all overlays
    if (future != null && extended != null && extendedStart != null) {
        // With a past overlay, the future starts one interval after the current slot so it does
        // not repeat the last past frame. Without one, now is rounded up. Example: 1 hour
        // interval, zero offset, 07:43 gives 08:00 either way.
        val futureStart = if (past != null) {
            (now + future.interval).roundDownToInterval(future.interval, future.timeOffset)
        } else {
            now.roundUpToInterval(future.interval) + future.timeOffset
        }

        // The last future frame that still comes before the first extended frame.
        val ultimateFuture = extendedStart - future.interval
        val extendedFrameSpan = frameSpanFrom(extendedStart, extended.lastFrameTime(now), extended.interval)

        // When the extended start leaves no room for a future frame, the storyboard skips the
        // future overlay and begins at the extended start.
        val enhanceFutureEnd = ultimateFuture >= futureStart
        val startTime = if (enhanceFutureEnd) futureStart else extendedStart
        val storyBoard = if (enhanceFutureEnd) {
            // Zero frames over the gap, so time advances from the last future frame to the first
            // extended frame without adding a frame.
            val futureSecondaryStart = FrameSpan(0, extendedStart.difference(ultimateFuture))

            listOf(frameSpanFrom(futureStart, ultimateFuture, future.interval), futureSecondaryStart, extendedFrameSpan)
        } else {
            listOf(extendedFrameSpan)
        }

        return if (past != null) {
            val pastEnd = now.roundDownToInterval(past.interval, past.timeOffset)
            val pastStart = pastEnd - past.duration

            // Zero-frame bridge from the last past frame to the first future or extended frame.
            val pastSecondaryStart = FrameSpan(0, startTime.difference(pastEnd))

            AnimationConfiguration(
                pastStart,
                listOf(
                    past.frameSpan,
                    pastSecondaryStart
                ) + storyBoard
            )
        } else {
            AnimationConfiguration(startTime, storyBoard)
        }
    }
    // Handle only past and future overlays
    else if (past != null && future != null) {
        val pastEnd = now.roundDownToInterval(past.interval, past.timeOffset)
        val futureEnd = (now + future.interval).roundDownToInterval(future.interval, future.timeOffset)
        val pastStart = pastEnd - past.duration

        val pastFrameSpan = past.frameSpan
        val futureSecondaryStart = FrameSpan(0, futureEnd.difference(pastEnd))
        // The first future frame is reached by the bridge above, so the remaining frames are
        // frameCount - 1 over duration minus one interval; 6 hourly frames give 5 frames over 5
        // hours.
        val futureLastFrame = FrameSpan(future.frameCount - 1, future.duration - future.interval)

        return AnimationConfiguration(
            pastStart,
            listOf(pastFrameSpan, futureSecondaryStart, futureLastFrame)
        )
    }
    // Handle only future or extended overlays
    else if (future != null) {
        val futureStart = now.roundUpToInterval(future.interval) + future.timeOffset

        return AnimationConfiguration(
            futureStart,
            listOf(
                frameSpanFrom(
                    futureStart,
                    (now + future.duration).roundDownToInterval(future.interval, future.timeOffset),
                    future.interval
                )
            )
        )
    }
    // Handle only past overlays
    else if (past != null) {
        // Past-only loops begin at the boundary at or before now minus the past duration.
        val pastStart = (now - past.duration).roundDownToInterval(past.interval, past.timeOffset)

        return AnimationConfiguration(
            pastStart,
            listOf(past.frameSpan)
        )
    }
    // Handle without overlays
    else {
        // A single frame with a zero span, so there is always a storyboard anchored at now.
        return AnimationConfiguration(now, listOf(FrameSpan(1, TimeSpan.ZERO)))
    }
}

/**
 * Calculates the start time for the extended overlay based on the current time and the
 * given overlay configuration.
 *
 * If the `future` and `extended` overlays are both present, calculates the start time for the
 * `extended` overlay based on the current time and the end of the `future` overlay.
 * If the `past` overlay is also present and the end of the `future` overlay is
 * less than or equal to the current time, then the start time for the `extended` overlay
 * is calculated based on the interval of the `extended` overlay added to the end of the
 * `future` overlay. If the `extended` overlay last frame time is greater than or equal to the
 * calculated start time, the start time is returned. Otherwise, null is returned.
 *
 * @param now The current time.
 * @param configuration The overlay configuration to determine the extended start timer.
 * @return The start time for the `extended` overlay, or null if either `future` or `extended`
 *  overlay is missing.
 */
internal fun calculateExtendedStart(
    now: Instant,
    configuration: OverlayAnimationConfiguration
): Instant? {

    val future = configuration.future
    val extended = configuration.extended

    return if (future != null && extended != null) {
        var extendedStart = (now + future.duration)
            .roundDownToInterval(extended.interval, extended.timeOffset)

        // The past range ends at now, so with a past overlay an extended start at or before now is
        // moved one extended interval later to avoid overlapping it.
        if (configuration.past != null && extendedStart <= now) {
            extendedStart += extended.interval
        }

        // Null when the extended overlay has no frame at or after this start; callers treat that
        // as no extended overlay.
        if (extended.lastFrameTime(now) >= extendedStart) extendedStart else null
    } else {
        null
    }
}

/**
 * Calculates the timestamp up to which the extended overlay should continue to animate. Will
 * return null if the [OverlayAnimationConfiguration] doesn't contain an extended overlay, or if
 * no extended overlay frames occur after the last future frame.
 */
internal fun calculateExtendedEnd(
    now: Instant,
    configuration: OverlayAnimationConfiguration
) = configuration.extended?.takeIf {
    // The end is reported only when the extended overlay still contributes frames.
    calculateExtendedStart(now, configuration) != null
}?.lastFrameTime(now)

/**
 * The last frame time for this [LayerConfiguration] at a particular time.
 */
private fun LayerConfiguration.lastFrameTime(currentTime: Instant): Instant =
    (currentTime + duration).roundDownToInterval(interval, timeOffset)

/**
 * Calculates the [ComparableRange] of each [OverlayAnimationConfiguration]'s [LayerConfiguration].
 *
 * Ranges are normally the same as [Layer.DEFAULT_TIME_RANGE] except in the case of past and future,
 * or future and extended, at which point both [LayerConfiguration]s use a portion of each
 * respective range.
 */
internal fun calculateLayerTimeRanges(
    now: Instant,
    configuration: OverlayAnimationConfiguration
): Map<String, ComparableRange<Instant>> {
    val past = configuration.past
    val future = configuration.future
    val extendedStart = calculateExtendedStart(now, configuration)
    // Extended is dropped when it adds no frames, so it does not count toward the multi-range case
    // below.
    val extended = configuration.extended?.takeIf { extendedStart != null }
    val configurations = listOfNotNull(past, future, extended)

    // When only one configuration is in play, the default time range applies.
    return if (configurations.size < 2) {
        // No configurations give an empty map.
        configurations.associate { it.id to Layer.DEFAULT_TIME_RANGE }
    }
    // When multiple configurations are in play, they will only use their portion of the range.
    else {
        buildMap {
            past?.let {
                val start = Instant.DISTANT_PAST
                val end = now

                put(past.id, ComparableRange(start, end))
            }

            future?.let {
                // Past owns up to now inclusive, so a following future range starts 1 ms later.
                val start = if (past != null) {
                    // Add one millisecond to avoid having two regions use the same range at the handoff.
                    now + 1.toDuration(DurationUnit.MILLISECONDS)
                } else {
                    Instant.DISTANT_PAST
                }

                val end = extendedStart?.let {
                    // Subtract one millisecond to avoid having two regions use the same range at the handoff.
                    (it - 1.toDuration(DurationUnit.MILLISECONDS)) ?: Instant.DISTANT_FUTURE
                } ?: Instant.DISTANT_FUTURE

                put(future.id, ComparableRange(start, end))
            }

            // Extended begins exactly where the future range stopped, 1 ms after its end.
            if (extended != null && extendedStart != null) {
                val start = extendedStart
                val end = Instant.DISTANT_FUTURE

                put(extended.id, ComparableRange(start, end))
            }
        }
    }
}

/**
 * Rounds down to the nearest [Instant] starting at [offset] with the spacing of [interval].
 */
private fun Instant.roundDownToInterval(
    interval: TimeSpan,
    offset: TimeSpan
): Instant = (this - offset).roundDownToInterval(interval) + offset

/**
 * Rounds up to the next [interval] boundary.
 *
 * @param interval The interval of time at which to round to.
 * @param timeZone The timezone with which to round, defaults to [TimeZone.UTC]/[ZoneId.of](ZoneOffset.UTC.id).
 * @return A potentially rounded [Instant] rounded up to the nearest [interval] boundary. If the
 * supplied time contains no remainder from the given [interval], it will remain unchanged.
 */
fun Instant.roundUpToInterval(interval: TimeSpan, timeZone: TimeZone = TimeZone.UTC): Instant {
    // Zero returns unchanged; a step of 0 in the ranges below would throw
    // IllegalArgumentException.
    if (interval == TimeSpan.ZERO) return this

    val javaZoneId = timeZone.toJavaZoneId()
    val javaInstant = toJavaInstant().atZone(javaZoneId)
    // Seconds and smaller are dropped first, so rounding works in whole minutes.
    val truncated = javaInstant.truncatedTo(ChronoUnit.MINUTES)

    val rounded = when {
        // Smallest multiple of the interval's minutes at or above the current minute. Example: 15
        // minutes at 07:43 picks 45, adding 2 minutes.
        interval.totalHours < 1 -> truncated.plusMinutes(
            ((0..60 step interval.minutes).first { it >= truncated.minute } - truncated.minute).toLong()
        )
        // An interval of exactly one hour
        interval == TimeSpan(0L, 1L, 0L, 0L, 0L) -> truncated.plusMinutes(((60 - truncated.minute) % 60).toLong())
        else -> truncated.plusMinutes(
            ((0..24 step interval.totalHours.toInt()).first { it * 60 >= truncated.hour * 60 + truncated.minute }.times(60) -
                truncated.hour * 60 - truncated.minute).toLong()
        )
    }

    val js = rounded.toInstant().toKotlinInstant()
    return js
}

/**
 * Given a list of [TimeSequence] instances and a timestamp, this selects the [TimeSequence] that
 * either covers or attempts to cover the requested time. If one of the sequences has a time at or
 * after the provided timestamp, then that sequence will be returned. If no sequence covers the
 * timestamp, then the sequence with the most recent start time is returned.
 */
fun selectCoveringSequence(sequences: List<TimeSequence>, end: Instant): TimeSequence? {
    // First, attempt to find a sequence that covers this time.
    val coveringSequence = sequences.find { list ->
        list.times.any { it >= end }
    }

    // If a covering sequence can't be found, select the latest one to at least show something.
    return coveringSequence ?: sequences.maxByOrNull { list ->
        val startTime = list.times.maxOfOrNull { it.validRange.start } ?: Instant.DISTANT_PAST

        // A sequence with no times ranks at DISTANT_PAST, so any non-empty sequence beats it; an
        // empty list returns null.
        startTime
    }
}

/**
 * Rounds down to the neatest [TimeSpan] increment set at [interval].
 *
 * A time of 07:43:39 will round down to 07:00:00 when using an interval of 1 hour.
 * A time of 07:23:39 will round down to 07:20:00 when using an interval of 10 minutes.
 */
fun Instant.roundDownToInterval(interval: TimeSpan, timeZone: TimeZone = TimeZone.UTC): Instant {
    // Zero returns unchanged; a step of 0 in the range below would throw IllegalArgumentException.
    if (interval == TimeSpan.ZERO) return this

    // Boundaries follow the wall clock of the given zone, UTC by default.
    val javaInstant = toJavaInstant().atZone(timeZone.toJavaZoneId())
    val time = javaInstant
        .truncatedTo(ChronoUnit.MINUTES)

    val truncatedMinutes = when {
        // Minutes past the last interval boundary. Example: 10 minutes at 07:23 finds 20, so 3
        // minutes are removed.
        interval.totalHours < 1 -> time.minute - (0 until 60 step interval.minutes).last { it <= time.minute }
        // An interval of exactly one hour
        interval == TimeSpan(0L, 1L, 0L, 0L, 0L) -> time.minute
        // Whole hours, so an interval of a day or more (hours component 0) gives a positive step.
        else -> (time.hour - (0 until 24 step interval.totalHours.toInt()).last { it <= time.hour }) * 60 + time.minute
    }

    return time.minusMinutes(truncatedMinutes.toLong()).toInstant().toKotlinInstant()
}
