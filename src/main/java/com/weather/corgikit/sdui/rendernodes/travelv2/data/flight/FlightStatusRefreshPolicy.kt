package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.config.TravelRevampConfig
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Cache policy for the flight-status refresh.
 *
 * This is intentionally decision-only. It does not query storage, schedule work, or touch live feeds.
 * By default a leg may answer from cache for 5 min inside 3 h, 10 min inside 24 h, and 15 min beyond
 * 24 h. A cancelled flight uses the longest horizon ([later]); an observed takeoff tightens the deadline
 * to [soon].
 */
public data class FlightStatusRefreshPolicy(
    val soon: Duration = Duration.ofMinutes(5),
    val today: Duration = Duration.ofMinutes(10),
    val later: Duration = Duration.ofMinutes(15),
) {

    /** True when [saved] is final for [legDeparture] or still fresh enough to answer at [nowMillis]. */
    public fun answers(
        saved: TravelFlightStatus,
        fetchedAtMillis: Long,
        legDeparture: Instant,
        nowMillis: Long,
    ): Boolean {
        val now = Instant.ofEpochMilli(nowMillis)
        // A final status answers whatever its age.
        if (saved.isFinalAt(legDeparture, now)) return true
        val age = nowMillis - fetchedAtMillis
        // A fetch time later than now gives a negative age, which never answers. An age equal to
        // the horizon is already stale.
        return age in 0 until maxAge(saved, legDeparture, now).toMillis()
    }

    /** True when a recent **failed** refresh should rate-limit the next attempt for this leg. */
    public fun holdsOffAfterFailure(
        failedAtMillis: Long,
        saved: TravelFlightStatus?,
        legDeparture: Instant,
        nowMillis: Long,
    ): Boolean {
        val age = nowMillis - failedAtMillis
        // A failure stamped in the future never holds off a retry.
        if (age < 0) return false
        return age < maxAge(saved, legDeparture, Instant.ofEpochMilli(nowMillis)).toMillis()
    }

    /** The selected freshness horizon for the leg's current observed/scheduled proximity. */
    public fun maxAge(saved: TravelFlightStatus?, legDeparture: Instant, now: Instant): Duration = when {
        // Cancelled is checked before takeoff, so a cancelled leg keeps the long horizon even
        // after a takeoff was seen.
        saved?.cancelled == true -> later
        saved?.actualTakeoff != null -> soon
        else -> {
            // Prefers the live departure, then the scheduled one, then the queried leg's
            // departure.
            val anchor = saved?.liveDeparture ?: saved?.scheduledDeparture ?: legDeparture
            val deltaToAnchor = Duration.between(now, anchor)
            when {
                // The bounds are inclusive, and a past anchor is negative and counts as soon. For
                // example, 2 h gives soon, 20 h gives today and 30 h gives later.
                deltaToAnchor <= SOON_WITHIN -> soon
                deltaToAnchor <= TODAY_WITHIN -> today
                else -> later
            }
        }
    }

    public companion object {
        public val SOON_WITHIN: Duration = Duration.ofHours(3)
        public val TODAY_WITHIN: Duration = Duration.ofHours(24)
    }
}

/**
 * Config values are whole minutes, passed in soon, today, later order; for example, a value of 15
 * becomes a 15-minute Duration.
 */
internal fun TravelRevampConfig.flightStatusRefreshPolicy(): FlightStatusRefreshPolicy {
    return FlightStatusRefreshPolicy(
        Duration.ofMinutes(flightStatusRefreshSoon.toLong()),
        Duration.ofMinutes(flightStatusRefreshToday.toLong()),
        Duration.ofMinutes(flightStatusRefreshLater.toLong()),
    )
}

/**
 * Consecutive policies that are equal by equals are dropped, so collectors only see real changes.
 */
internal fun FeatureProvider.flightStatusRefreshPolicy(): Flow<FlightStatusRefreshPolicy> =
    feature(TravelRevampFeatureKey)
        .map { resolved ->
            resolved.config.flightStatusRefreshPolicy()
        }
        .distinctUntilChanged()
