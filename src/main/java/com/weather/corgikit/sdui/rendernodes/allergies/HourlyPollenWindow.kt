package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk
import java.time.Clock
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds hour bars for a fixed 24-hour window starting at the first pollen
 * entry's hour (or the current hour from [clock]), rounded down.
 * Hours without a pollen entry become missing bars.
 */
internal object HourlyPollenWindow {
    /** Maximum bar height in dp. */
    const val MAX_BAR_HEIGHT_DP: Float = 104f

    /** Total number of hour bars in the window. */
    const val WINDOW_SIZE: Int = 24

    /** Number of leading bars accessible to non-premium users. */
    const val NON_PREMIUM_UNLOCKED_BARS: Int = 2

    /** Every Nth bar gets an axis label. */
    const val AXIS_LABEL_INTERVAL: Int = 6

    fun build(
        clock: Clock,
        pollenEntries: List<HourlyPollenEntry>,
        conditions: List<HourlyConditionEntry> = emptyList(),
        nowCondition: HourlyConditionEntry? = null,
        isPremium: Boolean,
    ): HourlyPollenWindowResult {
        val startHourLocal = (pollenEntries.firstOrNull()?.hour ?: LocalDateTime.now(clock))
            .truncatedTo(ChronoUnit.HOURS)
        // Keys are truncated to the hour so they match the plusHours steps from the truncated
        // start. If two entries share an hour, the last one wins.
        val pollenByHour = pollenEntries.associateBy { it.hour.truncatedTo(ChronoUnit.HOURS) }
        val conditionByHour = conditions.associateBy { it.hour.truncatedTo(ChronoUnit.HOURS) }
        // Denominator is the observed max count, not the fixed bar height,
        // so the tallest real hour fills the chart.
        val observedMax: Int? = pollenByHour.values
            .mapNotNull { it.count }
            .maxOrNull()
            ?.takeIf { it > 0 }

        val bars =
            (0 until WINDOW_SIZE).map { offset ->
                val hour = startHourLocal.plusHours(offset.toLong())
                val entry = pollenByHour[hour]
                val isFirstHour = offset == 0
                val condition = when {
                    // The current condition replaces the hourly one only on the first bar, and
                    // only when it has text.
                    isFirstHour && nowCondition?.text != null -> nowCondition
                    else -> conditionByHour[hour]
                }
                val missing = entry == null
                HourBar(
                    hour = hour,
                    risk = entry?.risk ?: Risk.Unknown,
                    count = entry?.count,
                    conditionIcon = condition?.iconCode,
                    conditionText = condition?.text,
                    heightFraction =
                    if (missing || observedMax == null || entry?.count == null) {
                        // Zero here still shows as the minimum visible height through
                        // displayHeightFraction.
                        0f
                    } else {
                        (entry.count.toFloat() / observedMax).coerceIn(0f, 1f)
                    },
                    isNow = isFirstHour,
                    dayOfWeekLabel =
                    if (offset > 0 &&
                        hour.toLocalDate() != startHourLocal.plusHours((offset - 1).toLong()).toLocalDate()
                    ) {
                        // A day name appears only on the first bar of a new date, never on bar 0.
                        hour.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    } else {
                        null
                    },
                    locked = !isPremium && offset >= NON_PREMIUM_UNLOCKED_BARS,
                    missing = missing,
                )
            }

        // This gives 0, 6, 12, 18 and the last bar, 23. Distinct drops the last index if it is
        // already a multiple of the interval.
        val axisLabelIndices =
            (0 until WINDOW_SIZE)
                .filter { it % AXIS_LABEL_INTERVAL == 0 }
                .let { safeIndices -> (safeIndices + (WINDOW_SIZE - 1)).distinct() }
                .toImmutableList()

        return HourlyPollenWindowResult(
            bars = bars.toImmutableList(),
            axisLabelIndices = axisLabelIndices,
        )
    }
}

/**
 * Minimum display height fraction, so bars with zero or no count stay
 * visible. Missing bars use the full height.
 */
private const val MIN_VISIBLE_HEIGHT_FRACTION: Float = 0.04f

/**
 * Missing bars return 1 so they fill the chart, while real bars map into 0.04..1. For example, a
 * fraction of 0.25 shows as 0.04 + 0.25 * 0.96 = 0.28.
 */
internal val HourBar.displayHeightFraction: Float
    get() =
        if (missing) 1f else MIN_VISIBLE_HEIGHT_FRACTION +
            (heightFraction.coerceIn(0f, 1f) * (1f - MIN_VISIBLE_HEIGHT_FRACTION))
