package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Disruptions
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Reasons
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDelayShares
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletRiskHour
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletRiskLevel
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletScales
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletTurbulencePoint
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

private const val RISK_WINDOW_HOURS = 13 // the departure hour plus six each side
private const val PERCENT_SCALE = 100
private const val MAX_AXIS_LABELS = 4L

/** Default sample count for [turbulenceResample]. */
const val TURBULENCE_SAMPLE_COUNT = 60

/**
 * The sparkline window: up to [RISK_WINDOW_HOURS] hours around the departure hour, kept inside the
 * forecast range, each reduced to a [ChicletRiskLevel] from the pair of index arrays. Hours without an
 * index value are `null`; the departure hour is flagged.
 */
internal fun riskSheetHours(
    forecast: FifteenDayAirportWeatherHourlyForecast,
    departurePosition: Int,
    hourLabel: (Int) -> String?,
): List<ChicletRiskHour> {
    val count = forecast.validTimeLocal?.size ?: return emptyList()
    if (count <= 0) return emptyList()
    // A forecast shorter than the window yields one hour per entry.
    val window = minOf(RISK_WINDOW_HOURS, count)
    // Slides the window to stay inside the forecast while keeping its full length: with 24 hours
    // and departure at 22, start is 16, clamped to 11, so the window covers hours 11 to 23.
    val start = (departurePosition - window / 2).coerceIn(0, count - window)
    return (start until start + window).map { index ->
        val value = forecast.indexValue?.getOrNull(index)
        val level =
            value?.let {
                ChicletScales.riskLevel(forecast.indexCategory?.getOrNull(index), it)
            }
        // Label every other hour, counted from the departure hour.
        ChicletRiskHour(level = level, axisLabel = if ((index - departurePosition) % 2 == 0) hourLabel(index) else null, isMarked = index == departurePosition)
    }
}

/** Delay and cancellation shares for the sheet's delay bar. Null when there is no delay (`<= 0`). */
internal fun delayShares(delaySeconds: Int?, disruptions: Disruptions?): ChicletDelayShares? {
    if ((delaySeconds ?: 0) <= 0) return null
    return ChicletDelayShares(
        delayedPercent = disruptionPercent(disruptions?.delays, disruptions),
        cancelledPercent = disruptionPercent(disruptions?.cancellations, disruptions),
    )
}

/** Rounded percent of [count] within the reported total; 0 when nothing was reported. */
internal fun disruptionPercent(count: Int?, disruptions: Disruptions?): Int {
    val total = disruptions?.total ?: return 0
    if (total <= 0) return 0
    // Rounds half up in integer arithmetic: 1 of 3 gives (100 + 1) / 3 = 33, and 2 of 3 gives (200
    // + 1) / 3 = 67.
    return ((count ?: 0) * PERCENT_SCALE + total / 2) / total
}

/** The description of the longest contributing reason. Null when there is none or it is blank. */
internal fun dominantDelayReason(reasons: List<Reasons?>?): String? {
    // maxByOrNull returns the first of equal maxima, so the earlier listed reason wins a tie.
    val top = reasons?.filterNotNull()?.maxByOrNull { it.seconds } ?: return null
    // A blank top description yields null; it does not fall back to the next reason.
    return top.description?.takeIf { it.isNotBlank() }
}

/** Step (hours) between turbulence hour labels so the axis shows about [MAX_AXIS_LABELS] ticks regardless of how long the flight is. */
internal fun axisLabelStepHours(totalHours: Long): Long =
    if (totalHours <= MAX_AXIS_LABELS) 1L else (totalHours + MAX_AXIS_LABELS - 1) / MAX_AXIS_LABELS

/**
 * The elapsed offset at which each contiguous turbulence-episode run begins. Empty when the flight
 * has no episode.
 */
internal fun turbulenceEpisodeOffsets(
    indices: List<Int?>?,
    offsets: List<Duration?>,
): List<Duration> {
    val values = indices ?: emptyList()
    val starts = mutableListOf<Duration>()
    var previousWasEpisode = false
    values.forEachIndexed { index, value ->
        val inEpisode = value != null && ChicletScales.isTurbulenceEpisode(value)
        // An episode start with no matching offset is skipped, but the run state still advances.
        if (inEpisode && !previousWasEpisode) offsets.getOrNull(index)?.let { starts += it }
        // A null (unreported) sample leaves the run untouched rather than ending it.
        if (value != null) previousWasEpisode = inEpisode
    }
    return starts
}

/**
 * The forecast index at [sampleCount] evenly spaced offsets between [departure] and [arrival], linearly
 * interpolated between the reported samples. Empty when the inputs don't line up, the window is invalid
 * or nothing was reported.
 */
internal fun turbulenceResample(
    timestamps: List<Instant?>?,
    indices: List<Int?>?,
    departure: Instant?,
    arrival: Instant?,
    sampleCount: Int = TURBULENCE_SAMPLE_COUNT,
): List<TurbulenceSample> {
    val values = indices ?: emptyList()
    val times = timestamps ?: emptyList()
    // Arrival must be strictly after departure, and timestamps must pair one-to-one with indices.
    if (times.size != values.size || departure == null || arrival == null || !arrival.isAfter(departure)) return emptyList()
    // Sorting by time lets turbulenceIndexAt find the bracketing pair with a single forward scan.
    val reported = times.zip(values).mapNotNull { (time, value) -> if (time == null || value == null) null else time to value }.sortedBy { it.first }
    if (reported.isEmpty()) return emptyList()
    val span = Duration.between(departure, arrival).toMillis()
    return (0 until sampleCount).map { index ->
        val offsetMillis = (span.toDouble() / sampleCount * index).toLong()
        TurbulenceSample(offset = Duration.ofMillis(offsetMillis), index = turbulenceIndexAt(departure.plusMillis(offsetMillis), reported))
    }
}

/** Linearly interpolates [target] between the bracketing [reported] samples, anchoring to the nearest edge outside the reported span. */
private fun turbulenceIndexAt(
    target: Instant,
    reported: List<Pair<Instant, Int>>,
): Int {
    // Strictly after, so a target equal to a reported time gets that sample's value (fraction 0).
    val nextIndex = reported.indexOfFirst { it.first > target }
    if (nextIndex < 0) return reported.last().second
    if (nextIndex == 0) return reported.first().second
    val (previousTime, previousIndex) = reported[nextIndex - 1]
    val (nextTime, nextIndexValue) = reported[nextIndex]
    val spanMillis = Duration.between(previousTime, nextTime).toMillis()
    // Bracketing times less than a millisecond apart truncate to 0 here; this guard prevents a
    // division by zero.
    if (spanMillis <= 0) return previousIndex
    val fraction = Duration.between(previousTime, target).toMillis().toDouble() / spanMillis
    // With previous 2, next 6 and fraction 0.25, this gives 3. Halves round up.
    return Math.round(previousIndex + (nextIndexValue - previousIndex) * fraction).toInt()
}

internal fun <T> List<T>.toImmutableOrEmpty(): ImmutableList<T> = if (isEmpty()) persistentListOf() else toImmutableList()

/**
 * The turbulence points for the curve: each hour's intensity plus a label only at capped intervals of
 * elapsed time, at most about [MAX_AXIS_LABELS] ticks across the flight. `intensity = null` for hours
 * without a reported index.
 */
internal fun turbulenceChartPoints(
    indices: List<Int?>?,
    offsets: List<Duration?>,
    elapsedLabel: (Duration) -> String?,
): List<ChicletTurbulencePoint> {
    val values = indices ?: emptyList()
    if (values.isEmpty()) return emptyList()
    // Whole hours, truncated: a 9 h 40 min offset counts as 9.
    val totalHours = offsets.filterNotNull().maxOfOrNull { it.toHours() } ?: 0L
    val step = axisLabelStepHours(totalHours)
    // -1 lets the first qualifying hour through.
    var lastLabelHours = -1L
    return values.mapIndexed { hourOffset, index ->
        val elapsedHours = offsets.getOrNull(hourOffset)?.toHours()
        // No label before hour 1. Each hour is labelled at most once even if several offsets
        // truncate to it. With 9 total hours, the step is (9 + 3) / 4 = 3, so labels fall at 3, 6
        // and 9.
        val label = elapsedHours?.takeIf { it >= 1L && it > lastLabelHours && it % step == 0L }
            ?.also { lastLabelHours = it }
            ?.let { elapsedLabel(Duration.ofHours(it)) }
        // An unreported index keeps its label but gets no intensity.
        ChicletTurbulencePoint(intensity = index?.let { ChicletScales.turbulenceIntensity(it) }, axisLabel = label)
    }
}
