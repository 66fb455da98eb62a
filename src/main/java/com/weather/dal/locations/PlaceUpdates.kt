package com.weather.dal.locations

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The changes [SavedLocations] makes to the user's places in the app state (adding a place, its
 * nickname), run on a background scope. Viewing a place goes through
 * [com.weather.Weather.locations.LocationStateUpdates].
 */
object PlaceUpdates {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun update(mapper: AppState.() -> AppState) {
        val repository = GlobalContext.getOrNull()?.getOrNull<AppStateRepository>() ?: return
        scope.launch { repository.update(inspectInfo()) { mapper() } }
    }

    /**
     * Adds [location] to the user's list at [index] (at the end for -1 or an index out of range),
     * with [nickname]; a place already in the list is left where it is.
     */
    @JvmStatic
    fun add(location: TwcLocation, nickname: String?, index: Int) = update {
        if (savedLocations.any { it.placeId == location.key }) return@update this
        val place = AppState.Location(
            nickname = nickname?.takeIf { it.isNotBlank() },
            placeId = location.key,
            locId = location.locId,
            address = null,
            city = location.city,
            postalCode = location.postalCode,
            lat = location.lat,
            lng = location.lng,
            latLng = "${location.lat},${location.lng}",
            adminDistrict = location.adminDistrict,
            countryCode = location.countryCode,
            country = location.country,
            adminDistrictCode = location.adminDistrictCode,
            ianaTimeZone = location.timeZone,
            displayName = location.name,
            creationTime = System.currentTimeMillis(),
        )
        val list = savedLocations.toMutableList()
        list.add(if (index in 0..list.size) index else list.size, place)
        copy(savedLocations = list.toImmutableList())
    }

    /** Sets the nickname of the place [placeId] (the follow-me place or a saved one); blank clears it. */
    @JvmStatic
    fun setNickname(placeId: String, nickname: String?) = update {
        val name = nickname?.takeIf { it.isNotBlank() }
        fun AppState.Location.named() = if (this.placeId == placeId) copy(nickname = name) else this
        copy(
            currentLocation = currentLocation?.named(),
            viewedLocation = viewedLocation?.named(),
            savedLocations = savedLocations.map { it.named() }.toImmutableList(),
        )
    }
}
