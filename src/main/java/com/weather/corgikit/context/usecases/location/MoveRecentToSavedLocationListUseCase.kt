/*
 * Moves one recent location into the saved list. It waits for activated app state, finds the
 * recent entry by place id, saves it, and only then removes it from recents. The remove step never
 * runs unless the add succeeds.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger

data class MoveRecentToSavedLocationListUseCase(
  private val appStateRepository: AppStateRepository,
  private val addSavedLocationUseCase: AddSavedLocationUseCase,
  private val removeRecentLocationUseCase: RemoveRecentLocationUseCase,
  private val logger: Logger

) {

  companion object {
    private const val TAG = "MoveRecentToSavedLocationListUseCase"
  }

  suspend operator fun invoke(placeId: String): Result<AppState.Location, LocationUseCaseFailure> {

    logger.d(TAG, LoggingMetaTags.location, { TAG })

    val appState = appStateRepository.awaitActivation()
    // With no recent entry for this place id, the call fails before any list is changed.
    val location = appState.recentLocations.find { it.placeId == placeId } ?: return Result.failure(
      LocationWithPlaceIdDoesNotExist(placeId)
    )

    val addResult = addSavedLocationUseCase(location)
    if (addResult.isFailure) {
      logger.d(
        TAG,
        LoggingMetaTags.location,
        { "$TAG, adding recent location back because of a failure. location=$location" }
      )
      // A failed add returns its own failure unchanged, so the recent entry is left in place.
      return addResult
    }

    val removeResult = removeRecentLocationUseCase(placeId)
    if (removeResult.isFailure) {
      logger.d(
        TAG,
        LoggingMetaTags.location,
        { "$TAG, failed to remove location with placeid=$placeId" }
      )
    }

    // Once the add has succeeded, the caller gets the removal's result; a removal failure is
    // logged here and then returned as is.
    return removeResult
  }
}
