/*
 * Keeps UPSx preferences in step with the app state's saved locations: each change to that list is
 * mapped to UPSx locations and written through the sync job's UPSx library.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toUPSxLocation
import com.weather.upsx.model.Location
import com.weather.upsx.model.UserPreferences
import kotlinx.coroutines.flow.collectLatest

/**
 * Pushes the user's saved locations from the app state to the UPSx preferences
 * every time the saved locations change.
 */
internal class UpdateSavedLocationAfterRegistration(private val job: MainProfileSyncInitJob) {

    /**
     * Suspends for as long as the flow is collected, and collectLatest cancels an unfinished
     * update when a newer list arrives.
     */
    suspend fun run() {
        job.appStateRepository.flow { it.savedLocations }
            .collectLatest { savedLocations ->
                job.upsxLib.updatePreferences { savePrefs -> savedLocations.buildUpdatedPreferences(savePrefs) }
            }
    }
}

// Mapping the app model to upsx model and set the places
private fun List<AppState.Location>.buildUpdatedPreferences(savePreferences: UserPreferences?): UserPreferences {
    // This list holds the previously stored locations, so a null input yields an empty location
    // list.
    val currentSavedLocations = savePreferences?.locations.orEmpty().toMutableList()
    currentSavedLocations.removeIf { it.isCurrentLocation() }
    // Skip the current location, number the rest from 1 and keep one entry per place
    val updatedLocations = this.filter { !it.isCurrent }
        .mapIndexed { index, savedLocation ->
            savedLocation.toUPSxLocation(index + 1)
        }.distinctBy {
            // Numbering happens before duplicates are dropped, and distinctBy keeps the first
            // entry per placeId, so places A, A, B end up at positions 1 and 3.
            it.placeId
        }
    return savePreferences?.copy(locations = updatedLocations)
        ?: UserPreferences(locations = updatedLocations)
}

private fun Location.isCurrentLocation(): Boolean {
    return this.userTag == "current"
}
