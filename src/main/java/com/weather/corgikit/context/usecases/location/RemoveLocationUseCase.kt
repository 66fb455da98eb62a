/*
 * Removes a location by place id from app state, checking saved locations first and falling back
 * to recent locations only when no saved entry matches. Each branch copies the matching list from
 * a repository snapshot, drops the match, and writes the copy back through a state update. The
 * removed location is returned, or a not-exists failure when neither list holds the id.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList

/**
 * Removes the location with the given place id from the saved locations,
 * or, if it is not saved, from the recent locations.
 */
data class RemoveLocationUseCase(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {
    /**
     * Takes a fresh snapshot on every call, so each lookup and list copy below reads the state as
     * it is at that moment.
     */
    private fun appState() = appStateRepository.snapshot()

    suspend operator fun invoke(placeId: String): Result<AppState.Location, LocationUseCaseFailure> {
        logger.d(TAG, LoggingMetaTags.location) { "remove location" }

        val savedLocation = appState().savedLocations.firstOrNull { it.placeId == placeId }
        if (savedLocation != null) {
            val updatedSavedLocations = appState().savedLocations.toMutableList()
            // Removing by element drops only the first equal entry, so a later entry with the same
            // place id stays in the list.
            updatedSavedLocations.remove(savedLocation)

            appStateRepository.update(inspectInfo()) {
                copy(
                    savedLocations = updatedSavedLocations.toImmutableList(),
                )
            }

            // A saved match ends the call here, so the recent list is left untouched even if it
            // holds the same place id.
            return Result.success(savedLocation)
        }

        // Not a saved location, so fall back to the recent locations.
        val recentLocation = appState().recentLocations.firstOrNull { it.placeId == placeId }
        if (recentLocation != null) {
            return appState().recentLocations.toMutableList().let { updatedRecentLocations ->
                updatedRecentLocations.remove(recentLocation)

                appStateRepository.update(inspectInfo()) {
                    copy(
                        recentLocations = updatedRecentLocations.toImmutableList(),
                    )
                }

                Result.success(recentLocation)
            }
        }

        // Reached only when neither list contains the id; state is not changed.
        return Result.failure(LocationWithPlaceIdDoesNotExist(placeId))
    }

    companion object {
        private const val TAG = "ClearRecentLocationsUseCase"
    }
}
