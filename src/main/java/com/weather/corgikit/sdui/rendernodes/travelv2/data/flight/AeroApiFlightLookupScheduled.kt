package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Looks up a flight by its scheduled departure on [date].
 *
 * Strategy:
 *  1. Fetch scheduled flights in the search window around [date], keeping only those departing on it.
 *  2. Non-empty → return them, stamped with live times when the live lookup answers within 2s.
 *  3. Empty → fall back to the live flights search for this flight number.
 */
internal suspend fun CoroutineScope.lookupScheduled(
    repository: AeroApiFlightLookupRepository,
    airlineIata: String,
    flightNumber: String,
    date: LocalDate,
    withLiveTimes: Boolean,
    airlineIcao: String?,
): Result<List<TravelFlightCandidate>> {
    // Start the live lookup up front so it runs alongside the scheduled fetch. It yields
    // null when live times are disabled, and is cancelled once its result isn't needed.
    val live = async {
        if (!withLiveTimes) null else repository.fetchLiveFlights(airlineIata, flightNumber, date, airlineIcao)
    }
    val window = aeroApiSearchWindow(date)
    val rawScheduledResult = repository.fetchScheduled(airlineIata, flightNumber, window) { list ->
        list.filter { it.departsOn(date) }
    }
    val scheduledResult = repository.recoverMalformedAsNotFound(rawScheduledResult)
    val scheduled = scheduledResult.getOrElse {
        // The live lookup is no longer needed once the scheduled fetch fails, so cancel it rather
        // than leave it running.
        live.cancel()
        return Result.failure(it)
    }
    if (scheduled.isNotEmpty()) {
        // Wait up to 2s for the live lookup. If it doesn't settle or returns nothing,
        // the scheduled candidates are returned without live times.
        val flights = withTimeoutOrNull(2_000L) { live.await() }
        // withTimeoutOrNull only abandons the await, not the deferred, so the live lookup keeps
        // running until it is cancelled here.
        live.cancel()
        // A failed live Result also leaves the scheduled candidates unstamped, just like a timeout
        // does.
        val stamped = flights?.getOrNull()?.let { withLiveTimes(scheduled, it) } ?: scheduled
        return Result.success(stamped)
    }
    // Scheduled came back empty; fall back to the live flights.
    val loose = if (!withLiveTimes) {
        // Live times disabled, so the async lookup yielded nothing: fetch live flights here.
        repository.fetchLiveFlights(airlineIata, flightNumber, date, airlineIcao)
    } else {
        // No timeout here, because the live result is now the only source of candidates.
        live.await()
    }
    // Live flights get the same departs-on-date filter as the scheduled ones.
    return repository.orLiveFlights(scheduledResult, loose, airlineIata, flightNumber) { list ->
        list.filter { it.departsOn(date) }
    }
}
