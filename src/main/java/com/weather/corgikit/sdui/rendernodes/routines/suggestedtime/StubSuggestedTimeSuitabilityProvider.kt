/*
 * Supplies suggested-time data for a routine without any real forecast. The window starts four
 * hours after the start of the current local hour and lasts for the routine's activity duration,
 * and it comes with fixed hourly ratings. Hours are aligned to the routine location's time zone,
 * falling back to UTC, and each rating depends only on that hour's offset from now.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.util.datetime.TimeProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.toImmutableList

/**
 * Stub implementation: a fixed window and hand-authored hourly ratings around the current hour.
 */
class StubSuggestedTimeSuitabilityProvider(
    private val timeProvider: TimeProvider,
) : SuggestedTimeSuitabilityProvider {

    override suspend fun getSuitability(
        routine: Routine,
        selectedDate: LocalDate?,
    ): Result<SuggestedTimeData> {
        val zone = zoneOf(routine)
        val nowUtc = Instant.ofEpochMilli(timeProvider.millis)
        val nowLocal = nowUtc.atZone(zone)
        // Truncation happens in the local zone, so in a zone with a half-hour UTC offset the hour
        // starts line up with local clock hours.
        val hourStartLocalMillis = nowLocal
            .truncatedTo(ChronoUnit.HOURS)
            .toInstant()
            .toEpochMilli()

        val durationMinutes = routine.suggestedTimeActivityDurationMinutes()
        val startOffsetHours = SUGGESTED_OFFSET_HOURS
        val startTimeMillis = hourStartLocalMillis + (startOffsetHours * MILLIS_PER_HOUR)

        // Builds 30 entries, from six hours back to 23 hours ahead; past hours are clamped to
        // offset 0 and rated like the current hour, Fair at 0.22.
        val hourRatings = (PAST_HOURS until SCROLL_RANGE_HOURS).map { hour ->
            val forward = hour.coerceAtLeast(0)
            val (suitability, score) = ratingForForwardOffset(forward)
            SuggestedTimeHourRating(
                hourStartEpochMillis = hourStartLocalMillis + (hour * MILLIS_PER_HOUR),
                rating = suitability,
                score = score,
            )
        }.toImmutableList()

        return Result.success(
            SuggestedTimeData(
                suggestedWindow = SuggestedTimeWindow(
                    startEpochMillis = startTimeMillis,
                    durationMinutes = durationMinutes,
                ),
                hourlyRatings = hourRatings,
            ),
        )
    }

    private fun zoneOf(routine: Routine): ZoneId {
        val id = routine.location?.ianaTimeZone
        return if (id != null) {
            // A missing or unparseable IANA id falls back to UTC instead of throwing.
            runCatching { ZoneId.of(id) }.getOrNull()
        } else {
            null
        } ?: ZoneId.of("UTC")
    }

    /**
     * For example, offsets 4 to 8 are Good at 1.0, so the window starting at offset 4 sits on the
     * first Good hour, while offsets 11 and 12 are Poor at 0.
     */
    private fun ratingForForwardOffset(offset: Int): Pair<SuggestedTimeSuitability, Float> = when {
        offset <= 3 -> SuggestedTimeSuitability.Fair to 0.22f
        offset <= 8 -> SuggestedTimeSuitability.Good to 1.00f
        offset <= 10 -> SuggestedTimeSuitability.Fair to 0.65f
        offset <= 12 -> SuggestedTimeSuitability.Poor to 0.00f
        offset <= 17 -> SuggestedTimeSuitability.Fair to 0.65f
        else -> SuggestedTimeSuitability.Good to 1.00f
    }

    companion object {
        private const val MILLIS_PER_HOUR = 3_600_000L
        private const val SUGGESTED_OFFSET_HOURS = 4L
        private const val PAST_HOURS = -6
        private const val SCROLL_RANGE_HOURS = 24
    }
}
