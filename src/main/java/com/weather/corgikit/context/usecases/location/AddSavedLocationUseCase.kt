/*
 * Adds a location to the saved locations in app state, after waiting for the repository to
 * activate. The add fails when ten or more non-current locations are already saved. It also fails
 * when the place id is already saved, or, for an airport, when its IATA code is; that failure
 * carries the existing entry. On success the repository state is updated and the given location is
 * returned. The index defaults to the saved-list size when the call is made, which appends.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.getSaved
import com.weather.corgikit.context.getSavedAirport
import com.weather.corgikit.context.hasSavedAirport
import com.weather.corgikit.context.hasSavedPlaceId
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.model.LocationType
import com.weather.util.Result
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toPersistentList

data class AddSavedLocationUseCase(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {

    suspend operator fun invoke(
        location: AppState.Location,
        index: Int = appStateRepository.snapshot().savedLocations.size
    ): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "Adding saved location" }
        val state = appStateRepository.awaitActivation()

        // Verify maximum number of allowed locations
        if (state.savedLocations.count { !it.isCurrent } >= 10) {
            // Current-location entries are not counted, so the limit applies to non-current
            // locations only.
            return Result.failure(MaxNumberOfLocationReached)
        }

        val isAirport = location.type == LocationType.AIRPORT.value
        if (state.hasSavedPlaceId(location.placeId) ||
            (isAirport && state.hasSavedAirport(location.iataCode ?: ""))
        ) {
            // checkNotNull throws if the lookup finds nothing after the matching has-check
            // succeeded.
            val savedLocation = checkNotNull(
                if (isAirport) {
                    state.getSavedAirport(location.iataCode ?: "")
                } else {
                    state.getSaved(location.placeId)
                }
            )
            logger.d(TAG, LoggingMetaTags.location) { "Location already exist." }
            return Result.failure(LocationAlreadyExist(savedLocation))
        }

        appStateRepository.update(inspectInfo()) {
            addSavedLocationToState(
                index,
                location,
                this
            )
        }
        return Result.success(location)
    }

    private fun addSavedLocationToState(
        index: Int,
        location: AppState.Location,
        state: AppState
    ): AppState {
        // The list is read from a fresh repository snapshot, not from the state handed to the
        // update block.
        val list = appStateRepository.snapshot().savedLocations.toMutableList()
        // Clamping keeps an out-of-range index from throwing: with 3 saved locations, index 7
        // becomes 3 (append) and -1 becomes 0.
        val addAt = index.coerceIn(0, list.size)
        list.add(addAt, location)
        val savedLocations = list.toPersistentList()
        logger.d(TAG, LoggingMetaTags.location) { "location added to the list of locations." }
        return state.copy(savedLocations = savedLocations)
    }

    companion object {
        private const val TAG: String = "AddSavedLocationUseCase"
    }
}
