/*
 * Wraps a TravelFlightLookupRepository so that flight lookups still return data when no API key is
 * available. Each of the four overrides first awaits hasApiKey on every call, with no caching, and
 * forwards all its arguments unchanged to the delegate when that returns true. Without a key,
 * three of them log an error and return one synthetic result built from fixed endpoint constants
 * plus the caller's airline code and flight number. Both synthetic paths use the same faFlightId
 * format, so a stubbed candidate and its stubbed status match.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Wraps the real repository and, while no API key is available, returns synthetic flight data whose
 * faFlightId carries [STUB_FA_FLIGHT_ID_PREFIX]. Once a key is available, every call goes to the delegate.
 */
class DebugStubFlightLookupRepository(
    private val delegate: TravelFlightLookupRepository,
    private val hasApiKey: suspend () -> Boolean,
    private val logger: Logger,
) : TravelFlightLookupRepository {

    /**
     * Without a key, airlineIcao and withLiveTimes are ignored, and the result always holds
     * exactly one candidate departing at the default time of 17:34 UTC on date.
     */
    override suspend fun lookupScheduled(
        airlineIata: String,
        flightNumber: String,
        date: LocalDate,
        airlineIcao: String?,
        withLiveTimes: Boolean,
    ): Result<List<TravelFlightCandidate>> {
        if (hasApiKey()) return delegate.lookupScheduled(airlineIata, flightNumber, date, airlineIcao, withLiveTimes)
        logger.e(TAG, LoggingMetaTags.general) {
            "STUBBED FLIGHT LOOKUP — no AeroAPI key provisioned (CA-7864). " +
                "Returning a synthetic $airlineIata$flightNumber on $date with faFlightId prefixed " +
                "$STUB_FA_FLIGHT_ID_PREFIX. Debug builds only; this path disappears once the key lands."
        }
        // For airline "XY" and flight "42", the candidate's ident is "XY42" and its faFlightId is
        // "STUB-XY42-" followed by the ISO form of date.
        return Result.success(listOf(syntheticCandidate(airlineIata, flightNumber, date)))
    }

    override suspend fun lookupScheduledAround(
        airlineIata: String,
        flightNumber: String,
        departure: Instant,
    ): Result<List<TravelFlightCandidate>> {
        if (hasApiKey()) return delegate.lookupScheduledAround(airlineIata, flightNumber, departure)
        logger.e(TAG, LoggingMetaTags.general) {
            "STUBBED FLIGHT LOOKUP — no AeroAPI key provisioned (CA-7864). " +
                "Returning a synthetic $airlineIata$flightNumber at $departure with faFlightId prefixed " +
                "$STUB_FA_FLIGHT_ID_PREFIX. Debug builds only; this path disappears once the key lands."
        }
        // The UTC calendar date is used so that the faFlightId date agrees with the UTC instant. A
        // departure near local midnight at a non-UTC origin can therefore carry a different day.
        // Passing departure replaces the default 17:34 time.
        val date = departure.atZone(ZoneOffset.UTC).toLocalDate()
        return Result.success(listOf(syntheticCandidate(airlineIata, flightNumber, date, departure)))
    }

    /**
     * Without a key, this calls the default body declared on TravelFlightLookupRepository rather
     * than the delegate, builds no synthetic status and logs nothing itself.
     */
    override suspend fun lookupFlightStatuses(
        airlineIata: String,
        flightNumber: String,
        identIcao: String?,
        queries: List<FlightStatusQuery>,
        now: Instant,
    ): Result<List<TravelFlightStatus?>> =
        if (hasApiKey()) delegate.lookupFlightStatuses(airlineIata, flightNumber, identIcao, queries, now)
        else super.lookupFlightStatuses(airlineIata, flightNumber, identIcao, queries, now)

    /**
     * On the stub path, originIcao, destinationIcao, now and identIcao are ignored. The status
     * reuses syntheticCandidate's faFlightId format, so it matches a stubbed candidate for the
     * same flight and UTC date.
     */
    override suspend fun lookupFlightStatus(
        airlineIata: String,
        flightNumber: String,
        departure: Instant,
        originIcao: String,
        destinationIcao: String,
        now: Instant,
        identIcao: String?,
    ): Result<TravelFlightStatus?> {
        if (hasApiKey()) return delegate.lookupFlightStatus(
            airlineIata, flightNumber, departure, originIcao, destinationIcao, now, identIcao,
        )
        // This is the same UTC date derivation as in lookupScheduledAround, which keeps the
        // faFlightId identical across both stub paths.
        val date = departure.atZone(ZoneOffset.UTC).toLocalDate()
        logger.e(TAG, LoggingMetaTags.general) {
            "STUBBED FLIGHT STATUS — no AeroAPI key provisioned (CA-7864). " +
                "Returning a synthetic on-time status for $airlineIata$flightNumber on $date with " +
                "faFlightId prefixed $STUB_FA_FLIGHT_ID_PREFIX. Debug builds only; this path disappears " +
                "once the key lands."
        }
        // This is a zero-progress status that is not cancelled. The estimated departure is the
        // departure; the estimated arrival is 8,520 s later, so a departure at 17:34Z gives 19:56Z.
        return Result.success(
            TravelFlightStatus(
                faFlightId = "$STUB_FA_FLIGHT_ID_PREFIX$airlineIata$flightNumber-$date",
                identIcao = "$airlineIata$flightNumber",
                cancelled = false,
                progressPercent = 0,
                estimatedDeparture = departure,
                estimatedArrival = departure.plusSeconds(STUB_FLIGHT_DURATION_SECONDS),
            ),
        )
    }

    /**
     * The default departure is date at 17:34 taken in UTC, not in the origin zone. The arrival is
     * departure plus STUB_FLIGHT_DURATION_SECONDS, so candidates and statuses get the same flight
     * length.
     */
    private fun syntheticCandidate(
        airlineIata: String,
        flightNumber: String,
        date: LocalDate,
        departure: Instant = date.atTime(STUB_DEPARTURE_HOUR, STUB_DEPARTURE_MINUTE).toInstant(
            java.time.ZoneOffset.UTC,
        ),
    ): TravelFlightCandidate {
        // The arguments are positional. The first endpoint carries the departure instant and the
        // second the arrival instant, and both use the same zone id with their nullable fields
        // left null.
        return TravelFlightCandidate(
            TravelFlightEndpoint(STUB_ORIGIN_IATA, STUB_ORIGIN_ICAO, null, STUB_ORIGIN_ZONE, departure, null),
            TravelFlightEndpoint(
                STUB_DESTINATION_IATA,
                STUB_DESTINATION_ICAO,
                null,
                STUB_DESTINATION_ZONE,
                departure.plusSeconds(STUB_FLIGHT_DURATION_SECONDS),
                null,
            ),
            "$airlineIata$flightNumber",
            "$STUB_FA_FLIGHT_ID_PREFIX$airlineIata$flightNumber-$date",
            airlineIata,
            flightNumber,
        )
    }

    companion object {
        private const val TAG = "DebugStubFlightLookup"

        private const val STUB_ORIGIN_IATA = "EWR"
        private const val STUB_ORIGIN_ICAO = "KEWR"
        private const val STUB_ORIGIN_ZONE = "America/New_York"
        private const val STUB_DESTINATION_IATA = "TPA"
        private const val STUB_DESTINATION_ICAO = "KTPA"
        private const val STUB_DESTINATION_ZONE = "America/New_York"

        private const val STUB_DEPARTURE_HOUR = 17
        private const val STUB_DEPARTURE_MINUTE = 34
        /**
         * This is declared as a Long because Instant.plusSeconds takes a long.
         */
        private const val STUB_FLIGHT_DURATION_SECONDS = 8_520L

        /**
         * Unlike the other constants, this one is public, so code outside the class can recognize
         * synthetic flights by checking whether a faFlightId starts with it.
         */
        const val STUB_FA_FLIGHT_ID_PREFIX = "STUB-"
    }
}
