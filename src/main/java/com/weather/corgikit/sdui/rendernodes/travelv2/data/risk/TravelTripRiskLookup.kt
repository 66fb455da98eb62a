/*
 * Turns a set of trips into a lookup that maps any leg to its travel risk chip, or to null.
 * Flighted legs are reduced to risk points, and each distinct airport gets one zone lookup and one
 * forecast fetch for all of its dates. Both batches run in parallel under one shared three-permit
 * semaphore. The returned closure reads those precomputed zones and forecasts and asks the risk
 * resolver for each leg on demand. If no flighted legs, points or airport/date pairs remain, it
 * returns a lookup that always answers null and skips all fetching.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.disruptionChanceKey
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.toChicletState
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaRisk
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Resolves per-leg travel risk for the whole trip in one pass: for every flighted leg, the
 * [TripAgendaRisk] for its airport, using the shared [TravelAirportRiskResolver], with the
 * trip's unique airports resolved in batches.
 *
 * Zone and forecast lookups run as a bounded parallel fan-out.
 */
class TravelTripRiskLookup(
    private val fetchForecasts: suspend (
        forecastLocationCodes: List<String>,
        queryDates: List<ZonedDateTime>,
    ) -> List<FifteenDayAirportWeatherHourlyForecast>,
    private val resolveZone: suspend (iata: String) -> String?,
    private val riskResolver: TravelAirportRiskResolver,
    private val logger: Logger,
) {
    /** Returns a lookup from a leg to its risk chip, or null when the leg has none. */
    suspend fun forTrips(
        trips: List<Trip>,
        now: Instant,
        knownZones: Map<String, String> = emptyMap(),
    ): (Leg) -> TripAgendaRisk? {
        // Only legs whose flightDetails is non-null go on; legs from every journey of every trip
        // are pooled into one list.
        val flightedLegs = trips.flatMap { it.journeys }
            .flatMap { it.legs }
            .filter { it.flightDetails != null }
        // With no flighted legs, a constant null lookup is returned and nothing is fetched.
        if (flightedLegs.isEmpty()) {
            // Dates-only trips are the expected case — say so once instead of letting them look failed.
            val routines = LoggingMetaTags.routines
            // The any() pre-check skips the adapter loop when no adapter accepts debug output for
            // this tag.
            if (logger.adapters.any { it.filter.d("TravelTripRiskLookup", routines) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("TravelTripRiskLookup", routines)) {
                        adapter.d(
                            "TravelTripRiskLookup",
                            routines.distinct(),
                            "risk: no flighted legs — no chips (expected for dates-only trips)",
                        )
                    }
                }
            }
            return { null }
        }
        // riskPoint may return null for a leg, and such legs are dropped here; the closure below
        // recomputes riskPoint per leg with the same now.
        val points = flightedLegs.mapNotNull { it.riskPoint(now) }
        if (points.isEmpty()) {
            val routines = LoggingMetaTags.routines
            if (logger.adapters.any { it.filter.d("TravelTripRiskLookup", routines) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("TravelTripRiskLookup", routines)) {
                        adapter.d(
                            "TravelTripRiskLookup",
                            routines.distinct(),
                            "risk: every flighted leg has landed — no chips",
                        )
                    }
                }
            }
            return { null }
        }
        // At most three calls in flight at once for each of the two batched steps (zones, forecasts).
        val sem = Semaphore(3)
        // Resolve each distinct airport zone ONCE, reusing the trip's already-fetched zones
        // where they're known.
        val zones: Map<String, String> = coroutineScope {
            // Airports without an iata are left out, and duplicates are removed so each airport is
            // resolved once.
            points.mapNotNull { it.iata }
                .distinct()
                .map { iata ->
                    async {
                        // A zone from knownZones needs no permit; an airport whose resolveZone
                        // returns null is left out of zones.
                        val zone = knownZones[iata] ?: sem.withPermit { resolveZone(iata) }
                        zone?.let { iata to it }
                    }
                }
                .awaitAll()
                .filterNotNull()
                .toMap()
        }
        // Points without a forecastCode cannot be fetched and are dropped here.
        val pointCodesAndDates = points.mapNotNull { p ->
            val code = p.forecastCode ?: return@mapNotNull null
            // A missing or unparseable zone id falls back to UTC, so such a point's date is in UTC
            // rather than local time.
            val zone = p.iata?.let { zones[it] }
                ?.let { runCatching { ZoneId.of(it) }.getOrNull() }
                ?: ZoneId.of("UTC")
            code to p.at.atZone(zone)
        }
        // Dates are grouped per code and deduplicated; for example, two points for one code at the
        // same instant and zone give one code with one date, hence one fetch.
        val pointsByCode = pointCodesAndDates.groupBy({ it.first }, { it.second })
            .mapValues { (_, dates) -> dates.distinct() }
        val inputRoutines = LoggingMetaTags.routines
        // The message is built only when some adapter will take it.
        if (logger.adapters.any { it.filter.d("TravelTripRiskLookup", inputRoutines) }) {
            val message = "risk inputs: legs=${flightedLegs.size} points=${points.size} " +
                "codes=${pointsByCode.size} zones=${zones.size} dates=${pointsByCode.values.sumOf { it.size }}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("TravelTripRiskLookup", inputRoutines)) {
                    adapter.d("TravelTripRiskLookup", inputRoutines.distinct(), message)
                }
            }
        }
        // Empty when every remaining point lacked a forecastCode.
        if (pointsByCode.isEmpty()) {
            val routines = LoggingMetaTags.routines
            if (logger.adapters.any { it.filter.d("TravelTripRiskLookup", routines) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("TravelTripRiskLookup", routines)) {
                        adapter.d(
                            "TravelTripRiskLookup",
                            routines.distinct(),
                            "risk: no usable airport/date pair — no chips",
                        )
                    }
                }
            }
            return { null }
        }
        // One fetch per code, at most three running at once; if any fetch throws, coroutineScope
        // cancels the rest and the exception leaves forTrips.
        val forecasts = coroutineScope {
            pointsByCode.map { (code, dates) ->
                async {
                    // An empty result becomes null, and the mapNotNull below then drops that code
                    // from forecasts.
                    code to sem.withPermit { fetchForecasts(listOf(code), dates) }.takeIf { it.isNotEmpty() }
                }
            }.awaitAll()
        }
            .mapNotNull { (code, fc) -> fc?.let { code to it } }
            .toMap()
        val resolvedRoutines = LoggingMetaTags.routines
        if (logger.adapters.any { it.filter.d("TravelTripRiskLookup", resolvedRoutines) }) {
            val message = "risk: ${forecasts.size}/${pointsByCode.size} airport(s) resolved; codes=${forecasts.keys}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("TravelTripRiskLookup", resolvedRoutines)) {
                    adapter.d("TravelTripRiskLookup", resolvedRoutines.distinct(), message)
                }
            }
        }
        // Legs whose zone or forecast could not be found are still passed to the resolver, with
        // null for the missing values.
        return risk@{ leg ->
            val airportRiskPoint = leg.riskPoint(now) ?: return@risk null
            val zone = airportRiskPoint.iata?.let { zones[it] }
            val forecastsForAirport = airportRiskPoint.forecastCode?.let { forecasts[it] }
            // The ICAO code is taken from the first forecast for the airport, if there is one.
            val airportIcao = forecastsForAirport?.firstOrNull()?.icaoCode
            val resolved = riskResolver.resolveRisk(
                leg,
                airportRiskPoint,
                forecastsForAirport,
                zone,
                airportIcao,
            )
            // A chip is produced only when the resolver returns a result and its risk maps to a
            // chiclet state.
            val chicletState = resolved?.risk?.toChicletState()
            if (resolved != null && chicletState != null) {
                TripAgendaRisk(
                    chicletState,
                    resolved.risk.disruptionChanceKey(),
                )
            } else {
                null
            }
        }
    }
}
