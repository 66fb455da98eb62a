package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant
import java.time.LocalDate

/**
 * Looks up scheduled flights and live flight statuses by airline and flight number.
 */
interface TravelFlightLookupRepository {

    /**
     * The flights scheduled for [airlineIata] [flightNumber] on [date]. When [withLiveTimes] is set
     * and no schedule is found, the live flights of that day are tried as well.
     */
    suspend fun lookupScheduled(
        airlineIata: String,
        flightNumber: String,
        date: LocalDate,
        airlineIcao: String? = null,
        withLiveTimes: Boolean = false,
    ): Result<List<TravelFlightCandidate>>

    /** The flights scheduled for [airlineIata] [flightNumber] on the (UTC) day of [departure]. */
    suspend fun lookupScheduledAround(
        airlineIata: String,
        flightNumber: String,
        departure: Instant,
    ): Result<List<TravelFlightCandidate>>

    /** The live status of the flight leaving at [departureInstant] on the given route; null when none is known. */
    suspend fun lookupFlightStatus(
        airlineIata: String,
        flightNumber: String,
        departureInstant: Instant,
        originIcao: String,
        destinationIcao: String,
        now: Instant,
        identIcao: String? = null,
    ): Result<TravelFlightStatus?>

    /**
     * The live statuses of several legs of one flight, one entry per query in query order (null
     * where a leg has no status). By default each leg is looked up on its own; the first failure
     * fails the whole call.
     */
    suspend fun lookupFlightStatuses(
        airlineIata: String,
        flightNumber: String,
        identIcao: String?,
        queries: List<FlightStatusQuery>,
        now: Instant,
    ): Result<List<TravelFlightStatus?>> {
        val statuses = queries.map { query ->
            lookupFlightStatus(
                airlineIata,
                flightNumber,
                query.departure,
                query.originIcao,
                query.destinationIcao,
                now,
                identIcao,
            ).getOrElse { return Result.failure(it) }
        }
        return Result.success(statuses)
    }
}
