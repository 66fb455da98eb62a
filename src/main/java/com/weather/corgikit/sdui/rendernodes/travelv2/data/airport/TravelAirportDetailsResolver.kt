package com.weather.corgikit.sdui.rendernodes.travelv2.data.airport

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException

/**
 * Resolves flight leg airport codes to [TravelAirportDetails].
 *
 * Codes arrive IATA-first: [resolve] looks up by IATA via the injected
 * [LocationRepository.fetchLocationWithIataCode], falling back to the ICAO code through
 * [LocationRepository.fetchLocationWithIcaoCode] when IATA misses or is absent. A lookup whose
 * location carries neither a usable name nor a time zone is a miss and tries the next code; the
 * first hit wins.
 *
 * Failures degrade per code: a thrown lookup is logged via [logger] and resolves to null, a miss
 * resolves to null, and a both-codes miss resolves to null after a debug breadcrumb. Null is the
 * caller's signal to show the bare code.
 */
class TravelAirportDetailsResolver(
    private val locationRepository: LocationRepository,
    private val logger: Logger,
) {

    /**
     * Runs a single location lookup and maps the result. Returns null on an unusable result or any
     * thrown error so the caller can fall through to the next code in the chain.
     */
    private suspend fun lookup(
        code: String,
        fetch: suspend () -> Location,
    ): TravelAirportDetails? =
        // Cancellation is re-thrown so structured concurrency is not swallowed by the miss path.
        try {
            // An unusable location maps to null here without throwing, so a plain miss is never
            // logged as an error.
            fetch().toAirportDetails()
        } catch (e: CancellationException) {
            // This catch must stay ahead of the generic Exception catch, because
            // CancellationException is itself an Exception and would otherwise be logged and
            // turned into a miss.
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.location, e) { "airport details lookup failed for '$code'" }
            null
        }

    /**
     * Resolve flight leg airport codes to [TravelAirportDetails]. Returns null when no code-hit
     * landed — the caller is expected to fall back to the bare code.
     *
     * @param iataCode The airport's IATA code, tried first.
     * @param icaoCode The airport's ICAO code, tried only when IATA misses or is absent.
     */
    suspend fun resolve(
        iataCode: String?,
        icaoCode: String?,
    ): TravelAirportDetails? {
        // Blank codes are skipped like null ones, so an empty IATA goes straight to ICAO.
        if (!iataCode.isNullOrBlank()) {
            lookup(iataCode) { locationRepository.fetchLocationWithIataCode(iataCode, AIRPORT_ONLY) }?.let {
                return it
            }
        }
        if (!icaoCode.isNullOrBlank()) {
            lookup(icaoCode) { locationRepository.fetchLocationWithIcaoCode(icaoCode, AIRPORT_ONLY) }?.let {
                return it
            }
        }
        // This also runs when both codes were null or blank and no lookup ran.
        logger.d(TAG, LoggingMetaTags.location) {
            "no airport details for iata='$iataCode' icao='$icaoCode'; the row falls back to the bare code"
        }
        return null
    }

    /**
     * Maps the app-wide [Location] onto [TravelAirportDetails], or null when the location carries
     * neither a usable name nor a time zone. [Location.airportName] wins; [Location.displayName] is
     * the fallback.
     */
    private fun Location.toAirportDetails(): TravelAirportDetails? {
        // A blank airportName counts as absent, so "  " with displayName "Denver" resolves to
        // "Denver".
        val resolvedName = airportName?.takeIf { it.isNotBlank() } ?: displayName?.takeIf { it.isNotBlank() }
        val resolvedTimeZone = ianaTimeZone?.takeIf { it.isNotBlank() }
        // A time zone alone is enough for a hit, with a null name; city, state code and
        // coordinates never make a location usable by themselves.
        return if (resolvedName != null || resolvedTimeZone != null) {
            // The placeholder check is an exact string match, so "0,0" or "0.00,0.00" would still
            // pass through as coordinates.
            TravelAirportDetails(
                displayName = resolvedName,
                ianaTimeZone = resolvedTimeZone,
                city = city?.takeIf { it.isNotBlank() },
                // The 0.0,0.0 placeholder is treated as a miss rather than shown as coordinates.
                latLng = latLng.takeIf { it.isNotBlank() && it != ORIGIN_LAT_LNG },
                regionCode = adminDistrictCode?.takeIf { it.isNotBlank() },
            )
        } else {
            null
        }
    }

    private companion object {
        val AIRPORT_ONLY: Array<LocationType> = arrayOf(LocationType.AIRPORT)
        const val TAG = "TravelAirportDetailsResolver"

        /** Placeholder coordinates that count as having no location. */
        const val ORIGIN_LAT_LNG = "0.0,0.0"
    }
}
