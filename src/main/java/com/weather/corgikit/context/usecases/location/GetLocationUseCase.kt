/*
 * Resolves a location from one of several kinds of search by calling the matching repository
 * lookup on the configured dispatcher, and returns it as a Result whose failure carries no detail.
 * invoke picks a private search method by the SearchType variant. Each method wraps the repository
 * call, rethrows cancellation, turns any other exception into Result.failure(Unit) and overwrites
 * the location's type. Coordinate, location-id and place-id searches take the caller's
 * locationType when one is given, while airport-code searches always stamp the airport type.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.util.Result
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class GetLocationUseCase(
    private val locationRepository: LocationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logger: Logger
) {
    companion object {
        private const val TAG = "GetLocationUseCase"
    }

    suspend operator fun invoke(
        search: SearchType,
        locationType: String? = null
    ): Result<Location, Unit> {
        // The ICAO and IATA branches drop locationType because those searches always report the
        // airport type.
        return when (search) {
            is SearchType.Coordinates -> searchByCoordinates(search.latitude, search.longitude, locationType)
            is SearchType.LocationId -> searchByLocationId(search.locationId, locationType)
            is SearchType.PlaceId -> searchByPlaceId(search.placeId, locationType)
            is SearchType.IcaoCode -> searchByIcaoCode(search.icaoCode)
            is SearchType.IataCode -> searchByIataCode(search.iataCode)
        }
    }

    private suspend fun searchByCoordinates(
        lat: Double,
        lng: Double,
        locationType: String? = null
    ): Result<Location, Unit> = withContext(defaultDispatcher) {
        // Unlike the other searches, the repository here returns a Result itself, so a thrown
        // exception and a Failure both end as failure(Unit), and neither is logged.
        val result = try {
            locationRepository.fetchLocationWithCoordinates(lat, lng, locationType)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@withContext Result.failure(Unit)
        }

        try {
            // A non-null locationType replaces the fetched type: passing "city" yields type "city"
            // whatever the repository reported, while passing null keeps the repository's own
            // type.
            when (result) {
                is Result.Success -> Result.success(result.value.copy(type = locationType ?: result.value.type))
                is Result.Failure -> Result.failure(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Unit)
        }
    }

    private suspend fun searchByLocationId(locationId: String, locationType: String?): Result<Location, Unit> =
        withContext(defaultDispatcher) {
            try {
                // The repository gets null as its second argument, and the caller's locationType
                // is applied only afterwards through copy.
                val location = locationRepository.fetchLocationWithLocationId(locationId, null)
                Result.success(location.copy(type = locationType ?: location.type))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Logs the id together with the exception before collapsing the error into a
                // detail-free failure.
                logger.e(TAG, LoggingMetaTags.location, e) { "searchByLocationId failed for locationId=$locationId" }
                Result.failure(Unit)
            }
        }

    private suspend fun searchByPlaceId(placeId: String, locationType: String? = null): Result<Location, Unit> =
        withContext(defaultDispatcher) {
            try {
                // As with the location-id search, null goes to the repository and the override
                // happens in the copy on the next line.
                val location = locationRepository.fetchLocationWithPlaceId(placeId, null)
                Result.success(location.copy(type = locationType ?: location.type))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.location, e) { "searchByPlaceId failed for placeId=$placeId" }
                Result.failure(Unit)
            }
        }

    private suspend fun searchByIcaoCode(icaoCode: String): Result<Location, Unit> =
        withContext(defaultDispatcher) {
            try {
                // The lookup is limited to airport locations, and the type is then forced to the
                // airport value regardless of what came back.
                val location = locationRepository.fetchLocationWithIcaoCode(icaoCode, arrayOf(LocationType.AIRPORT))
                Result.success(location.copy(type = LocationType.AIRPORT.value))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.location, e) { "searchByIcaoCode failed for icaoCode=$icaoCode" }
                Result.failure(Unit)
            }
        }

    private suspend fun searchByIataCode(iataCode: String): Result<Location, Unit> =
        withContext(defaultDispatcher) {
            try {
                // Mirrors the ICAO search but keyed by IATA code, with the same airport filter and
                // forced type.
                val location = locationRepository.fetchLocationWithIataCode(iataCode, arrayOf(LocationType.AIRPORT))
                Result.success(location.copy(type = LocationType.AIRPORT.value))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.location, e) { "searchByIataCode failed for iataCode=$iataCode" }
                Result.failure(Unit)
            }
        }
}
