package com.weather.Weather.locations

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FixedLocations
import com.weather.dal2.locations.FollowMe
import com.weather.dal2.locations.ReadonlySavedLocation
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The changes [LocationManager] makes to the locations of the app state (the viewed place, the
 * user's list, the recent places), run on a background scope.
 */
object LocationStateUpdates {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun repository(): AppStateRepository? = GlobalContext.getOrNull()?.getOrNull<AppStateRepository>()

    private fun update(mapper: AppState.() -> AppState) {
        val repository = repository() ?: return
        scope.launch { repository.update(inspectInfo()) { mapper() } }
    }

    /** Views the place of [placeId] (the device location, a saved or a recent place). */
    @JvmStatic
    fun view(placeId: String) = update {
        val place = listOfNotNull(currentLocation).plus(savedLocations).plus(recentLocations)
            .firstOrNull { it.placeId == placeId }
        if (place == null) this else copy(viewedLocation = place)
    }

    /** Views the device location. */
    @JvmStatic
    fun viewFollowMe() = update { currentLocation?.let { copy(viewedLocation = it) } ?: this }

    /** Removes every saved place but [keepPlaceId] (and, if [alsoRecent], the recent places). */
    @JvmStatic
    fun removeAllExcept(keepPlaceId: String?, alsoRecent: Boolean) = update {
        val kept = savedLocations.filter { it.placeId == keepPlaceId }.toImmutableList()
        copy(
            savedLocations = kept,
            recentLocations = if (alsoRecent) persistentListOf() else recentLocations,
            viewedLocation = viewedLocation?.takeIf { viewed -> viewed.placeId == keepPlaceId || viewed.isCurrent || (!alsoRecent && recentLocations.any { it.placeId == viewed.placeId }) },
        )
    }

    /** Subscribes [location] (the follow-me location or a saved place) to the ongoing temperature notification. */
    @JvmStatic
    fun addOngoingNotification(location: ReadonlySavedLocation) {
        if (FollowMe.getInstance().location?.locationKey == location.locationKey) {
            FollowMe.getInstance().setNotification(AlertType.TEMPERATURE, true)
        } else {
            FixedLocations.getInstance().setNotification(location, AlertType.TEMPERATURE, true)
        }
    }
}
