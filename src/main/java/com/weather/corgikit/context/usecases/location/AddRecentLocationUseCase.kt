package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.getRecent
import com.weather.corgikit.context.hasRecentPlaceId
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first

/**
 * 1. Check if the location's placeId already exist in the app state.
 *  a. If it does, return Result.failure(LocationAlreadyExist)
 * 2. If not, and there are less than 5 recent locations, add the location to the top of the recent locations list
 * 3. If there are already 5 recent locations, drop the least recent location then add the new location to the top of the recent locations list
 */
data class AddRecentLocationUseCase(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {
    suspend operator fun invoke(location: AppState.Location): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "Adding recent location" }
        // first() reads the current state once instead of collecting the flow.
        val appState = appStateRepository.flow { this }.first()
        if (appState.hasRecentPlaceId(placeId = location.placeId)) {
            // hasRecentPlaceId was true, so getRecent should find the entry. checkNotNull throws
            // IllegalStateException if it does not.
            val recent = checkNotNull(appState.getRecent(placeId = location.placeId))
            logger.d(TAG, LoggingMetaTags.location) { "Location already exist." }
            return Result.failure(
                LocationAlreadyExist(
                    location = recent,
                ),
            )
        }
        appStateRepository.update(inspectInfo()) {
            copy(
                recentLocations = this
                    .let {
                        val list = it.recentLocations.toMutableList()
                        // At exactly five entries the last (oldest) one is dropped before the new
                        // location is prepended. For example, [A,B,C,D,E] plus F gives
                        // [F,A,B,C,D].
                        if (list.size == 5) {
                            list.dropLast(1).toMutableList()
                        } else list
                    }
                    .let { listOf(location) + it }
                    .also {
                        logger.d(TAG, LoggingMetaTags.location) { "locations to persist=$it" }
                    }.toPersistentList(),
            )
        }
        // The success value is the location that was passed in.
        return Result.success(location)
    }

    companion object {
        private const val TAG = "AddRecentLocationUseCase"
    }
}
