/*
 * Refreshes the ongoing notification on each periodic run. It waits for the activated app state
 * and may first rewrite that state to tie the notification to the current location. It then
 * removes the notification or rebuilds it through the executer, depending on the enabled flag.
 * That flag is read from the snapshot that awaitActivation returned, or is set after the rewrite.
 */
package com.weather.Weather.startup.workers

import android.content.Context

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.notifications.ongoing.removeOngoingNotification
import com.weather.util.logging.Logger

import kotlinx.collections.immutable.persistentListOf

import org.koin.core.component.KoinComponent

class OngoingPeriodicRefreshWorker(
    override val context: Context,
    override val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val ongoingNotificationExecuter: OngoingNotificationExecuter
) : PeriodicWorker, KoinComponent {

    override suspend fun doWork() {
        val appState = appStateRepository.awaitActivation()
        val currentLocation = appState.currentLocation
        // True only when the notification follows the current location, a current location exists,
        // and the stored placeId differs from it. For example, stored "A" and current "B" gives
        // true, while a null stored location also counts as changed.
        val didCurrentLocationChange =
            appState.ongoingNotificationData.currentLocationSelected &&
                currentLocation != null &&
                appState.ongoingNotificationData.location?.placeId != currentLocation.placeId

        // Any pending always-show id forces the rewrite even when the location is unchanged.
        // Because the rewrite empties that list, the next run will not rewrite again unless new
        // ids arrive.
        var isNotificationEnabled = appState.ongoingNotificationData.isEnabled
        if (appState.alwaysShowNotificationIds.isNotEmpty() || didCurrentLocationChange) {
            appStateRepository.update(inspectInfo()) {
                // When only always-show ids triggered this, currentLocation can still be null, and
                // the notification is then bound to a null location.
                withOngoingLocation(currentLocation)
            }
            isNotificationEnabled = true
        }

        if (!isNotificationEnabled) {
            logger.d("OngoingPeriodicRefreshW", LoggingMetaTags.startup) { "remove ongoing notification" }
            removeOngoingNotification(context)
        } else {
            logger.d("OngoingPeriodicRefreshW", LoggingMetaTags.startup) { "update ongoing notification" }
            ongoingNotificationExecuter.execute()
        }
    }

    companion object {
        private const val TAG = "OngoingPeriodicRefreshW"

        // Binds the ongoing notification to the given location, enables it and clears the always-show ids.
        private fun AppState.withOngoingLocation(location: AppState.Location?) = copy(
            alwaysShowNotificationIds = persistentListOf(),
            ongoingNotificationData = AppState.OngoingNotificationData(
                location = location,
                currentLocationSelected = true,
                isEnabled = true
            )
        )
    }
}
