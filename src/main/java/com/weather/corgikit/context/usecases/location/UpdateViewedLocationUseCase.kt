/*
 * Resolves a search by coordinates, location id, place id, ICAO code or IATA code to an
 * AppState.Location and makes it the viewed location in app state. invoke picks a private search
 * method by the SearchType subtype. Each method first looks for a location the app already knows.
 * If none matches, it fetches one through getLocationUseCase, passes it to
 * addRecentLocationUseCase, and stores the returned location as viewedLocation. The repository is
 * the only shared state; it is read before any lookup and written only when a location is found or
 * returned, while lookup errors come back as a LocationUseCaseFailure instead of being thrown.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.finLocationFrom
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.failureOrThrow
import com.weather.util.getOrThrow
import com.weather.util.location.LatLngFormatter
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first

/**
 * Keeps no state of its own. Each call reads a snapshot from appStateRepository and writes back
 * later, so with overlapping calls whichever update runs last sets viewedLocation.
 */
data class UpdateViewedLocationUseCase(
    private val appStateRepository: AppStateRepository,
    private val getLocationUseCase: GetLocationUseCase,
    private val addRecentLocationUseCase: AddRecentLocationUseCase,
    private val logger: Logger
) {
    /**
     * locationType reaches the lookup only for coordinate, location id and place id searches. ICAO
     * and IATA searches drop it.
     */
    suspend operator fun invoke(
        searchType: SearchType,
        locationType: String? = null
    ): Result<AppState.Location, LocationUseCaseFailure> =
        when (searchType) {
            is SearchType.Coordinates -> searchByCoordinates(
                lat = searchType.latitude,
                lng = searchType.longitude,
                type = locationType
            )
            is SearchType.LocationId -> searchByLocationId(searchType.locationId, locationType)
            is SearchType.PlaceId -> searchByPlaceId(searchType.placeId, locationType)
            is SearchType.IcaoCode -> searchByIcaoCode(searchType.icaoCode)
            is SearchType.IataCode -> searchByIataCode(searchType.iataCode)
        }

    private suspend fun searchByPlaceId(
        placeId: String,
        type: String? = null
    ): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "updating viewed location" }
        // Takes one snapshot of the whole state. Changes made after this point are not seen by
        // this call's match step.
        val state = appStateRepository.flow { this }.first()
        val currentLocations =
            (state.savedLocations + state.recentLocations + state.currentLocation).firstOrNull {
                it?.placeId == placeId
            }

        // A match is only made viewed. It is not looked up again and not re-added to recents.
        if (currentLocations != null) {
            //We already have this in saved or recent
            appStateRepository.update(inspectInfo()) { copy(viewedLocation = currentLocations) }
            return Result.success(currentLocations)
        }

        return try {
            // getOrThrow turns a failed lookup into an exception. The catch below maps that, and
            // any other exception in this block, to LocationWithPlaceIdDoesNotExist.
            val location = getLocationUseCase(
                SearchType.PlaceId(placeId),
                type
            ).getOrThrow()

            // Only the location returned by addRecentLocationUseCase becomes viewed, not the raw
            // lookup result.
            val response = addRecentLocationUseCase(location.toAppStateLocation())
            // When adding to recents fails, viewedLocation is left as it was and only the failure
            // is returned.
            if (response.isSuccess) {
                val updatedLocation = response.getOrThrow()
                appStateRepository.update(inspectInfo()) { copy(viewedLocation = updatedLocation) }
                Result.success(updatedLocation)
            } else {
                val error = response.failureOrThrow()
                Result.failure(error as LocationAlreadyExist)
            }
        } catch (t: Exception) {
            // The exception is logged as a warning and not rethrown, so callers see only the
            // failure value.
            logger.w(TAG, LoggingMetaTags.location) { "Exception thrown while getting location=$t" }
            Result.failure(
                LocationWithPlaceIdDoesNotExist(placeId)
            )
        }
    }

    /**
     * Follows the same steps as searchByPlaceId, but matches on iataCode and passes no type to the
     * lookup.
     */
    private suspend fun searchByIataCode(iataCode: String): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "updating viewed location" }
        // Takes a single state snapshot; saved entries win over recent ones, then the current
        // location, as in the place id search.
        val state = appStateRepository.flow { this }.first()
        val currentLocations =
            (state.savedLocations + state.recentLocations + state.currentLocation).firstOrNull {
                it?.iataCode == iataCode
            }

        if (currentLocations != null) {
            appStateRepository.update(inspectInfo()) { copy(viewedLocation = currentLocations) }
            return Result.success(currentLocations)
        }
        return try {
            val location = getLocationUseCase(
                SearchType.IataCode(iataCode)
            ).getOrThrow()
            val response = addRecentLocationUseCase(location.toAppStateLocation())
            if (response.isSuccess) {
                val updatedLocation = response.getOrThrow()
                appStateRepository.update(inspectInfo()) { copy(viewedLocation = updatedLocation) }
                Result.success(updatedLocation)
            } else {
                val error = response.failureOrThrow()
                Result.failure(error as LocationAlreadyExist)
            }
        } catch (t: Exception) {
            logger.w(TAG, LoggingMetaTags.location) { "Exception thrown while getting location=$t" }
            // Every exception in the try, including a failed lookup, ends as this failure carrying
            // the requested code.
            Result.failure(LocationWithIataCodeDoesNotExist(iataCode))
        }
    }

    /**
     * Follows the same steps as searchByIataCode, but matches on icaoCode instead.
     */
    private suspend fun searchByIcaoCode(icaoCode: String): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "updating viewed location" }
        val state = appStateRepository.flow { this }.first()
        val currentLocations =
            (state.savedLocations + state.recentLocations + state.currentLocation).firstOrNull {
                it?.icaoCode == icaoCode
            }

        if (currentLocations != null) {
            //We already have this in saved or recent
            appStateRepository.update(inspectInfo()) { copy(viewedLocation = currentLocations) }
            return Result.success(currentLocations)
        } else {
            // This is the same lookup, add and set-viewed sequence as the other searches, written
            // inside an else branch.
            return try {
                val location = getLocationUseCase(
                    SearchType.IcaoCode(icaoCode)
                ).getOrThrow()
                val response = addRecentLocationUseCase(location.toAppStateLocation())
                if (response.isSuccess) {
                    val updatedLocation = response.getOrThrow()
                    appStateRepository.update(inspectInfo()) { copy(viewedLocation = updatedLocation) }
                    Result.success(updatedLocation)
                } else {
                    val error = response.failureOrThrow()
                    Result.failure(error as LocationAlreadyExist)
                }
            } catch (t: Exception) {
                logger.w(TAG, LoggingMetaTags.location) { "Exception thrown while getting location=$t" }
                Result.failure(
                    LocationWithIcaoCodeDoesNotExist(icaoCode)
                )
            }
        }
    }

    /**
     * Matches on locId and forwards the type argument to the lookup, as searchByPlaceId does.
     */
    private suspend fun searchByLocationId(
        locationId: String,
        type: String? = null
    ): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "updating viewed location" }
        val state = appStateRepository.flow { this }.first()
        val currentLocations =
            (state.savedLocations + state.recentLocations + state.currentLocation).firstOrNull {
                // A null currentLocation is skipped by the safe call, since locationId itself is
                // never null.
                it?.locId == locationId
            }

        if (currentLocations != null) {
            //We already have this in saved or recent
            appStateRepository.update(inspectInfo()) { copy(viewedLocation = currentLocations) }
            return Result.success(currentLocations)
        }

        return try {
            val location = getLocationUseCase(
                SearchType.LocationId(locationId),
                type
            ).getOrThrow()

            // Only a successful add updates viewedLocation, so on failure the previously viewed
            // location stays.
            val response = addRecentLocationUseCase(location.toAppStateLocation())
            if (response.isSuccess) {
                val updatedLocation = response.getOrThrow()
                appStateRepository.update(inspectInfo()) { copy(viewedLocation = updatedLocation) }
                Result.success(updatedLocation)
            } else {
                val error = response.failureOrThrow()
                Result.failure(error as LocationAlreadyExist)
            }
        } catch (t: Exception) {
            logger.w(TAG, LoggingMetaTags.location) { "Exception thrown while getting location=$t" }
            Result.failure(
                LocationWithPlaceIdDoesNotExist(locationId)
            )
        }
    }

    /**
     * Unlike the id searches, this does not scan the lists for an equal field. Matching is done by
     * finLocationFrom on the state returned by awaitActivation.
     */
    private suspend fun searchByCoordinates(
        lat: Double,
        lng: Double,
        type: String? = null
    ): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "updating viewed location" }
        // The formatted string is built up front but used only to label the failure when the
        // lookup throws.
        val coordinate = LatLngFormatter.format(
            latitude = lat,
            longitude = lng
        )
        appStateRepository.awaitActivation().finLocationFrom(lat, lng, logger)
        val matchingLocation =
            appStateRepository.awaitActivation().finLocationFrom(lat, lng, logger)
        if (matchingLocation != null) {
            //We have something
            appStateRepository.update(inspectInfo()) { copy(viewedLocation = matchingLocation) }
            return Result.success(matchingLocation)
        } else {
            try {
                // A failed lookup throws here, so control goes straight to the catch and no recent
                // entry is added.
                val location = getLocationUseCase(
                    SearchType.Coordinates(lat, lng),
                    type
                ).getOrThrow()

                // The fetched location is converted to the app state form before it is added to
                // recents.
                val response = addRecentLocationUseCase(location.toAppStateLocation())
                if (response.isSuccess) {
                    val updatedLocation = response.getOrThrow()
                    appStateRepository.update(inspectInfo()) { copy(viewedLocation = updatedLocation) }
                    return Result.success(updatedLocation)
                } else {
                    val error = response.failureOrThrow()
                    return Result.failure(error as LocationAlreadyExist)
                }
            } catch (t: Exception) {
                logger.w(TAG, LoggingMetaTags.location) { "Exception thrown while getting location=$t" }
                // The failure carries the formatted coordinate string, not the raw latitude and
                // longitude.
                return Result.failure(
                    LocationWithGeocodeDoesNotExist(coordinate)
                )
            }
        }
    }

    companion object {
        /**
         * Tags every debug and warning line this class logs, so location logs can be filtered by
         * source.
         */
        private const val TAG = "UpdateViewedLocationUseCase"
    }
}
