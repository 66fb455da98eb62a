package com.weather.dal2.locations

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The follow-me location: the device's current location as the app state holds it, with the alert
 * types it is subscribed to.
 */
class FollowMe private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The follow-me location, or null while the device location is not known (or follow me is off). */
    val location: SavedLocation?
        get() = appState()?.currentLocation?.let { current ->
            SavedLocation.fromAppStateLocation(
                current,
                LocationSource.GPS,
                LocationNotifications.alertTypes(current.placeId),
            )
        }

    /** Turns follow me off: the app state no longer holds a current location. */
    fun removeFollowMe() {
        val repository = repository() ?: return
        scope.launch {
            repository.update(inspectInfo()) { copy(currentLocation = null) }
        }
    }

    /** Subscribes the follow-me location to [alertType] ([enable]) or unsubscribes it. */
    fun setNotification(alertType: AlertType, enable: Boolean) {
        val current = location ?: return
        LocationNotifications.set(current.locationKey, alertType, enable)
    }

    companion object {
        private val instance = FollowMe()

        @JvmStatic
        fun getInstance(): FollowMe = instance

        internal fun repository(): AppStateRepository? = GlobalContext.getOrNull()?.getOrNull<AppStateRepository>()

        /** The app state of now, or null while it is not up yet. */
        internal fun appState(): AppState? = runCatching { repository()?.snapshot() }.getOrNull()
    }
}
