package com.weather.corgikit.ui.impl.places

import com.weather.corgikit.context.AppState

import kotlinx.coroutines.flow.Flow

public interface PlacesSearchEffects {
    /**
     * Emits ongoing updates; readCurrentLocationStatus returns a single snapshot instead.
     */
    public fun currentLocationStatus(): Flow<CurrentLocationStatus>

    public suspend fun readCurrentLocationStatus(): CurrentLocationStatus
    public suspend fun search(query: String): List<PlaceSearchMatch>
    /**
     * Both select methods hand back the AppState.Location for the caller to use, or null when none was viewed.
     */
    public suspend fun selectCurrentLocation(location: AppState.Location): AppState.Location?
    public suspend fun selectMatch(match: PlaceSearchMatch): AppState.Location?
    public suspend fun openLocationPrompt()
    public suspend fun requestLocationAccess(): Boolean
    public fun showNoLocationAccess()
    public suspend fun viewCurrentLocation(): AppState.Location?
}
