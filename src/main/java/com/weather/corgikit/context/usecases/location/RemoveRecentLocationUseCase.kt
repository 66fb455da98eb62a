/*
 * Removes a location by place id from the recent locations in app state only. It reads one
 * snapshot, finds the first recent entry with that id, writes back a copied list without it
 * through a repository update, and logs the outcome. A missing id returns a not-exists failure and
 * leaves state unchanged.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList

data class RemoveRecentLocationUseCase(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {
    suspend operator fun invoke(placeId: String): Result<AppState.Location, LocationUseCaseFailure> {
        val currentState = appStateRepository.snapshot()
        val locationToRemove = currentState.recentLocations.find { it.placeId == placeId }

        if (locationToRemove == null) {
            logger.d(TAG, LoggingMetaTags.location) {
                "RemoveRecentLocationUseCase failure"
            }
            return Result.failure(LocationWithPlaceIdDoesNotExist(placeId))
        }

        val recentLocations = currentState.recentLocations.toMutableList()
        // Removing by element drops only the first equal entry; later entries with the same place
        // id remain.
        recentLocations.remove(locationToRemove)
        // The update replaces recent locations with a list built from the snapshot taken above.
        appStateRepository.update(inspectInfo()) {
            copy(
                recentLocations = recentLocations.toImmutableList(),
            )
        }

        logger.d(TAG, LoggingMetaTags.location) {
            "RemoveRecentLocationUseCase success"
        }
        return Result.success(locationToRemove)
    }

    companion object {
        private const val TAG = "RemoveRecentLocationUseCase"
    }
}
