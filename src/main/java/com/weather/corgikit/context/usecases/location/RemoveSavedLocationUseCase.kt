/*
 * Removes the saved location with the given placeId from app state and returns it. If the ongoing
 * notification points at that place, the notification is cleared as well. The code reads one
 * snapshot, looks up the first location with a matching placeId, and builds the new list and
 * notification data from that snapshot. It then writes them in a single update. If nothing
 * matches, it returns LocationWithPlaceIdDoesNotExist and leaves state unchanged.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList

data class RemoveSavedLocationUseCase internal constructor(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {
    @Suppress("ComplexMethod")
    suspend operator fun invoke(placeId: String): Result<AppState.Location, LocationUseCaseFailure> {
        // The lookup, the trimmed list and the notification check all come from this one snapshot,
        // not from state read again later.
        val appState = appStateRepository.snapshot()
        val locationToDelete = appState.savedLocations.firstOrNull {
            it.placeId == placeId
        }
        if (locationToDelete == null) {
            logger.d(TAG, LoggingMetaTags.location, { "RemoveSavedLocationUseCase failure" })
            return Result.failure(LocationWithPlaceIdDoesNotExist(placeId))
        }

        val savedLocations = appState.savedLocations.toMutableList()
        // remove drops only the first element equal to the match, so exactly one entry leaves the
        // list.
        savedLocations.remove(locationToDelete)

        // A null notification location gives false here, so the notification data is then rebuilt
        // with location null.
        val savedLocationHasOngoingNotification = appState.ongoingNotificationData.location?.placeId == locationToDelete.placeId
        val selectedLocationWillStillHaveOngoingNotification = savedLocationHasOngoingNotification.not()
        val ongoingNotificationLocation = if (selectedLocationWillStillHaveOngoingNotification) {
            appState.ongoingNotificationData.location
        } else {
            null
        }

        // isEnabled is rebuilt from whether a location remains, so a kept
        // notification always ends up true here.
        appStateRepository.update(inspectInfo()) {
            copy(
                savedLocations = savedLocations.toImmutableList(),
                ongoingNotificationData = AppState.OngoingNotificationData(
                    location = ongoingNotificationLocation,
                    isEnabled = ongoingNotificationLocation != null,
                ),
            )
        }

        logger.d(TAG, LoggingMetaTags.location, { "RemoveSavedLocationUseCase success" })
        // The caller gets the removed entry as it was in the snapshot.
        return Result.success(locationToDelete)
    }

    companion object {
        private const val TAG = "RemoveSavedLocationUseCase"
    }
}
