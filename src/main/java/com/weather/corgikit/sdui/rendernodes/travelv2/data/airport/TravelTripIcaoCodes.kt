package com.weather.corgikit.sdui.rendernodes.travelv2.data.airport

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.outboundJourney
import com.weather.upsx.model.Journey
import com.weather.upsx.model.Trip
import com.weather.util.logging.Logger
import java.util.Locale

/**
 * ICAO codes to track for a trip: the outbound journey (see [outboundJourney]) first, then the
 * remaining journeys. Layovers are only included for single-leg journeys. Codes are trimmed,
 * upper-cased, and de-duplicated; blank codes are dropped.
 */
fun Trip.trackedIcaoCodes(): List<String> {
    val outbound = outboundJourney()
    // The outbound journey goes first. It is excluded from the rest by identity, so only that
    // instance is skipped.
    val journeys = listOfNotNull(outbound) +
        journeys.filter { it !== outbound }
    val codes = journeys.flatMap { journey -> icaoCodesInTravelOrder(journey) }
    return codes
        .mapNotNull { it?.trim()?.uppercase(Locale.ROOT)?.takeIf(String::isNotEmpty) }
        .distinct()
}

private fun icaoCodesInTravelOrder(journey: Journey): List<String?> {
    val codes = mutableListOf<String?>()
    journey.legs.forEach { leg ->
        codes.add(leg.departureIcao)
        // Layover codes are added only when the journey has exactly one leg.
        if (journey.legs.size == 1) {
            leg.layovers.orEmpty().forEach { codes.add(it.icaoCode) }
        }
        codes.add(leg.arrivalIcao)
    }
    return codes
}

/**
 * Publishes the tracked ICAO codes of every trip that has an id and at least one code into the
 * app state.
 */
suspend fun AppStateRepository.publishTripIcaoCodes(
    trips: List<Trip>,
    logger: Logger,
    tag: String,
) {
    val codes = trips
        .mapNotNull { trip ->
            val id = trip.id
            if (id.isNullOrBlank()) return@mapNotNull null
            val tracked = trip.trackedIcaoCodes()
            if (tracked.isEmpty()) return@mapNotNull null
            id to tracked
        }
    // Nothing to publish leaves app state untouched.
    if (codes.isEmpty()) return

    val tags = LoggingMetaTags.viewModel
    if (logger.adapters.any { it.filter.d(tag, tags) }) {
        val message = "publishing icaoCodes for ${codes.size} trip(s): " +
            codes.joinToString { (tripId, icaos) -> "$tripId=$icaos" }
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, tags)) {
                adapter.d(tag, tags.distinct(), message)
            }
        }
    }
    update(inspectInfo()) {
        // Entries are merged by trip id. Trips not in this batch keep their codes, and a repeated
        // id in the batch keeps its last list.
        copy(travelTripIcaoCodes = travelTripIcaoCodes.putAll(codes.toMap()))
    }
}
