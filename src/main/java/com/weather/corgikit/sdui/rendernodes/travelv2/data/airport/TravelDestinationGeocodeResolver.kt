package com.weather.corgikit.sdui.rendernodes.travelv2.data.airport

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.repository.LocationRepository
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException

/**
 * Resolves a "lat,lng" geocode for an airport from its IATA or ICAO code.
 */
class TravelDestinationGeocodeResolver(
    private val locationRepository: LocationRepository,
    private val logger: Logger,
) {

    /**
     * Resolve a "lat,lng" geocode for the airport described by [iataCode] / [icaoCode].
     * The IATA code is tried first, then the ICAO code. Returns null when both codes are
     * missing or no lookup yields a usable geocode.
     */
    suspend fun resolveGeocode(iataCode: String?, icaoCode: String?): String? {
        // The IATA code is tried first. A usable result returns at once, so the ICAO lookup only
        // runs when IATA is blank or gives nothing usable.
        if (!iataCode.isNullOrBlank()) {
            val latLng = lookup(iataCode) { locationRepository.fetchLocationWithIataCode(iataCode, null) }
            if (latLng != null) return latLng
        }
        if (!icaoCode.isNullOrBlank()) {
            val latLng = lookup(icaoCode) { locationRepository.fetchLocationWithIcaoCode(icaoCode, null) }
            if (latLng != null) return latLng
        }
        val tags = LoggingMetaTags.location
        // The message is only built when at least one adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "no geocode for airport iata='$iataCode' icao='$icaoCode'; " +
                "forecast blocks stay hidden"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        return null
    }

    private suspend fun lookup(
        code: String,
        fetch: suspend () -> Location,
    ): String? = try {
        val location = fetch()
        val latLng = location.latLng
        // A blank value or exactly "0.0,0.0" counts as no geocode, so the caller falls through to
        // the ICAO code instead of using a point at the origin.
        if (latLng.isBlank() || latLng == ORIGIN_LAT_LNG) null else latLng
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below doesn't turn a cancelled coroutine
        // into a null result.
        throw e
    } catch (e: Exception) {
        // Lookup failures are logged and treated as "no geocode".
        val tags = LoggingMetaTags.location
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            val message = "airport geocode lookup failed for '$code'"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), e, message)
                }
            }
        }
        null
    }

    private companion object {
        const val TAG = "TravelDestinationGeocodeResolver"
        const val ORIGIN_LAT_LNG = "0.0,0.0"
    }
}
