package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.upsx.model.Trip
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches the flight status for every trackable leg in [trip], in parallel. Keyed by leg id;
 * legs without a status are left out.
 */
internal class FlightStatusRefreshBlock(
    private val trip: Trip,
    private val refresher: TravelFlightStatusRefresher,
) {
    suspend operator fun CoroutineScope.invoke(): Map<String, TravelFlightStatus> {
        // A missing or blank trip id returns an empty map before any leg is looked at or fetched.
        val tripId = trip.id?.takeIf { it.isNotBlank() } ?: return emptyMap()
        // The clock is read once, so every leg's trackability is judged against the same instant.
        val now = Instant.ofEpochMilli(refresher.timeProvider.millis)
        val trackable = trip.journeys
            .flatMap { it.legs }
            .mapNotNull { refresher.trackable(it, now) }

        return trackable
            .map { leg ->
                async {
                    // Each leg gets the full trackable list, which still contains this leg itself.
                    val sameFlightLegs = refresher.sameFlightAs(trackable, leg)
                    leg.legId to refresher.statusFor(tripId, leg, sameFlightLegs)
                }
            }
            .awaitAll()
            .mapNotNull { (legId, status) -> status?.let { legId to it } }
            .toMap()
    }
}
