/*
 * Looks up flights through an AeroApiService, turning schedule and live flight responses into
 * candidates and statuses. Schedule lookups query the schedules endpoint first and resolve airport
 * time zones through the injected lookup. Only when that yields an empty list do they fall back to
 * the live flights endpoint, whose airports get time zones the same way. Status lookups derive a
 * search window from the departure and the current time, skip the request when there is none, and
 * pick the flight matching the route. Failures come back as Result failures, while coroutine
 * cancellation is always rethrown.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Without a `now` clock the live /flights fallback never runs, because fetchLiveFlights returns
 * null before any request.
 */
class AeroApiFlightLookupRepository(
    private val service: AeroApiService,
    private val apiKeyProvider: suspend () -> String,
    private val timeZoneLookup: suspend (airportCodeIata: String?, airportCodeIcao: String) -> String?,
    private val now: (() -> Instant)? = null,
) : TravelFlightLookupRepository {

    override suspend fun lookupScheduled(
        airlineIata: String,
        flightNumber: String,
        date: LocalDate,
        airlineIcao: String?,
        withLiveTimes: Boolean,
    ): Result<List<TravelFlightCandidate>> = coroutineScope {
        // The search window is derived from the date alone, so results are narrowed afterwards to
        // candidates that depart on that exact date.
        val scheduled = fetchScheduled(airlineIata, flightNumber, aeroApiSearchWindow(date)) { list -> list.filter { it.departsOn(date) } }
            .recoverMalformedAsNotFound()
        // Continues only for an empty success: a failure has getOrNull() null and a non-empty list
        // is false, so both return here.
        if (scheduled.getOrNull()?.isEmpty() != true) return@coroutineScope scheduled

        // Live /flights lookup is best-effort and time-limited; a timeout leaves the scheduled result.
        val live = if (withLiveTimes) {
            // A timeout gives null, which orLiveFlights treats like no live attempt and so keeps
            // the empty scheduled result.
            withTimeoutOrNull(LIVE_TIMES_TIMEOUT_MS) {
                fetchLiveFlights(airlineIata, flightNumber, date, airlineIcao)
            }
        } else {
            null
        }
        // A failed live call replaces the empty schedule with its failure, except malformed JSON,
        // which becomes an empty list.
        scheduled.orLiveFlights(live, airlineIata, flightNumber) { list -> list.filter { it.departsOn(date) } }
    }

    /**
     * Unlike lookupScheduled, this applies no date filter, no malformed-JSON recovery and no
     * timeout on the live fallback.
     */
    override suspend fun lookupScheduledAround(
        airlineIata: String,
        flightNumber: String,
        departure: Instant,
    ): Result<List<TravelFlightCandidate>> {
        // The date is taken in UTC, so a local evening departure west of UTC can fall on the next
        // calendar day here.
        val date = departure.atZone(ZoneOffset.UTC).toLocalDate()
        val scheduled = fetchScheduled(airlineIata, flightNumber, aeroApiSearchWindow(date)) { it }
        // Only an empty schedule falls back to live /flights; failures and hits are returned as they are.
        if (scheduled.getOrNull()?.isEmpty() != true) return scheduled
        // airlineIcao is null, so the live ident always uses the IATA carrier code.
        val live = fetchLiveFlights(airlineIata, flightNumber, date, airlineIcao = null)
        return scheduled.orLiveFlights(live, airlineIata, flightNumber) { it }
    }

    @Suppress("SwallowedException")
    override suspend fun lookupFlightStatus(
        airlineIata: String,
        flightNumber: String,
        departure: Instant,
        originIcao: String,
        destinationIcao: String,
        now: Instant,
        identIcao: String?,
    ): Result<TravelFlightStatus?> {
        val apiKey = apiKeyProvider()
        if (apiKey.isBlank()) {
            return Result.failure(MissingAeroApiKeyException())
        }

        // The window depends only on the departure and `now`, so compute it before the wire call: a null
        // result here never costs a request.
        val window = aeroApiStatusWindow(departure, now) ?: return Result.success(null)

        return try {
            // Prefer the given ICAO ident; fall back to the IATA+number ident when it is missing or blank.
            val ident = identIcao?.takeIf { it.isNotBlank() } ?: (airlineIata + flightNumber)
            val flights = service.getFlights(apiKey, ident, window.start, window.end).flights.orEmpty()
            // selectByRoute finding no match gives a success holding null, not a failure.
            Result.success(flights.selectByRoute(originIcao, destinationIcao, departure)?.toFlightStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Suppress("NestedBlockDepth")
    override suspend fun lookupFlightStatuses(
        airlineIata: String,
        flightNumber: String,
        identIcao: String?,
        queries: List<FlightStatusQuery>,
        now: Instant,
    ): Result<List<TravelFlightStatus?>> {
        val apiKey = apiKeyProvider()
        if (apiKey.isBlank()) {
            return Result.failure(MissingAeroApiKeyException())
        }
        // Per-leg windows keyed on `now`; a null window means that leg gets no status.
        val windows = queries.map { query -> aeroApiStatusWindow(query.departure, now) }
        // No leg has a window -> no wire call at all.
        val knownWindows = windows.filterNotNull()
        if (knownWindows.isEmpty()) {
            // One null per query keeps the result the same size and order as `queries`.
            return Result.success(queries.map { null })
        }

        return try {
            // Same ident convention as the single-status overload.
            val ident = identIcao?.takeIf { it.isNotBlank() } ?: (airlineIata + flightNumber)

            // One request spanning [earliest per-leg window start, latest per-leg window end].
            val spanStart = knownWindows.minOf { it.start }
            // A single request covers every leg, from the smallest window start to the largest
            // window end.
            val spanEnd = knownWindows.maxOf { it.end }

            val flights = service.getFlights(apiKey, ident, spanStart, spanEnd).flights.orEmpty()
            // Results are positional: index i answers queries[i], and legs without a window stay
            // null.
            Result.success(
                queries.mapIndexed { index, query ->
                    val window = windows[index] ?: return@mapIndexed null
                    // Keep only flights whose scheduled departure falls within this leg's window, then
                    // route-select within them.
                    val inWindow = flights.filter { it.isScheduledWithin(window) }
                    // Restricting to the leg's own window first stops a flight from a neighbouring
                    // leg's window being picked for this leg.
                    inWindow.selectByRoute(query.originIcao, query.destinationIcao, query.departure)
                        ?.toFlightStatus()
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun fetchLiveFlights(
        airlineIata: String,
        flightNumber: String,
        date: LocalDate,
        airlineIcao: String?,
    ): Result<List<AeroApiFlight>>? {
        // Each of these three early returns yields null, meaning no live attempt at all, not an
        // empty or failed one.
        val clock = now ?: return null
        val window = aeroApiFlightsSearchWindow(date, clock()) ?: return null
        val apiKey = apiKeyProvider().takeIf { it.isNotBlank() } ?: return null
        return try {
            // Use the ICAO carrier code only when it has the ICAO shape; otherwise the IATA code.
            val airline = airlineIcao?.takeIf { ICAO_AIRLINE_CODE.matches(it) } ?: airlineIata
            val flights = service.getFlights(apiKey, airline + flightNumber, window.start, window.end).flights
            Result.success(flights.orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun fetchScheduled(
        airlineIata: String,
        flightNumber: String,
        window: AeroApiSearchWindow,
        narrow: (List<TravelFlightCandidate>) -> List<TravelFlightCandidate>,
    ): Result<List<TravelFlightCandidate>> {
        val apiKey = apiKeyProvider()
        if (apiKey.isBlank()) return Result.failure(MissingAeroApiKeyException())
        return try {
            // The search covers window.start to window.end and pages through at most
            // SCHEDULES_MAX_PAGES pages.
            val response = service.getSchedules(
                apiKey,
                window.start,
                window.end,
                airlineIata,
                flightNumber,
                SCHEDULES_MAX_PAGES,
            )
            val scheduled = response.scheduled.orEmpty()

            // Every origin airport is resolved; a destination airport only when its leg lacks its own tz.
            val origins = scheduled.mapNotNull { flight ->
                flight.originIcao?.takeIf { it.isNotBlank() }?.let { it to flight.originIata }
            }
            // Legs whose destination already carries a tz id skip the lookup for that airport.
            val destinations = scheduled
                .filter { it.destinationTimeZoneId.isNullOrBlank() }
                .mapNotNull { flight ->
                    flight.destinationIcao?.takeIf { it.isNotBlank() }?.let { it to flight.destinationIata }
                }
            // De-dupe by ICAO code; resolve once per distinct airport.
            val timeZoneByIcao = (origins + destinations)
                .distinctBy { it.first }
                .associate { (icao, iata) -> icao to timeZoneLookup(iata, icao) }

            // Airports with a blank ICAO code never enter the map, so their lookup yields null.
            val candidates = narrow(scheduled.toCandidates { icao -> timeZoneByIcao[icao] })
            // Every candidate is stamped with the caller's carrier and number, whatever codes the
            // response used.
            Result.success(candidates.map { it.copy(airlineIata = airlineIata, flightNumber = flightNumber) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun Result<List<TravelFlightCandidate>>.orLiveFlights(
        live: Result<List<AeroApiFlight>>?,
        airlineIata: String,
        flightNumber: String,
        narrow: (List<TravelFlightCandidate>) -> List<TravelFlightCandidate>,
    ): Result<List<TravelFlightCandidate>> {
        // Null means the live path was skipped or timed out; the empty scheduled result is then
        // returned unchanged.
        if (live == null) return this
        return try {
            // Rethrows the live call's stored failure so the catch clauses below classify it.
            val flights = live.getOrThrow()
            // Resolve time zones only for airports the live data leaves without one.
            val timeZoneByIcao = flights
                .flatMap { listOf(it.origin, it.destination) }
                .filter { it?.timezone.isNullOrBlank() }
                .mapNotNull { airport -> airport.icaoCode()?.let { it to airport?.codeIata } }
                .distinctBy { it.first }
                .associate { (icao, iata) -> icao to timeZoneLookup(iata, icao) }

            // Flights that toCandidate cannot convert are dropped instead of failing the whole
            // list.
            val candidates = narrow(flights.mapNotNull { it.toCandidate { icao -> timeZoneByIcao[icao] } })
            Result.success(candidates.map { it.copy(airlineIata = airlineIata, flightNumber = flightNumber) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: JsonDataException) {
            // Malformed live JSON counts as no flights, matching recoverMalformedAsNotFound.
            Result.success(emptyList())
        } catch (e: JsonEncodingException) {
            Result.success(emptyList())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Malformed responses count as "no flights found" rather than as failures.
    private fun Result<List<TravelFlightCandidate>>.recoverMalformedAsNotFound(): Result<List<TravelFlightCandidate>> {
        // A success has no exception, so it falls through the check below and is returned
        // unchanged.
        val e = exceptionOrNull()
        if (e !is JsonDataException && e !is JsonEncodingException) {
            return this
        }
        return Result.success(emptyList())
    }

    private fun AeroApiFlight.isScheduledWithin(window: AeroApiStatusWindow): Boolean {
        // A flight without a usable scheduled departure never matches any window.
        val instant = departureInstantOrNull() ?: return false
        // Both bounds are inclusive: a departure exactly at window.start or window.end counts as
        // within.
        return !instant.isBefore(Instant.parse(window.start)) && !instant.isAfter(Instant.parse(window.end))
    }

    private companion object {
        /**
         * Caps only the live fallback in lookupScheduled; the other callers wait without a limit.
         */
        const val LIVE_TIMES_TIMEOUT_MS = 2_000L
        const val SCHEDULES_MAX_PAGES = 5
        const val UNIT_TEST_KEY_SENTINEL = "unit-test-sentinel"

        /**
         * matches() needs the whole string to be three uppercase ASCII letters, so "UAL" is used
         * but "ual" or "UA" falls back to the IATA code.
         */
        val ICAO_AIRLINE_CODE = Regex("[A-Z]{3}")
    }
}
