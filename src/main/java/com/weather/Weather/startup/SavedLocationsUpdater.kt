/*
 * Replaces the UPSx library's location list with the app's saved locations: invoke runs
 * mergeSavedLocations inside updatePreferences, which supplies the current preferences and stores
 * the returned value.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toUPSxLocation
import com.weather.upsx.model.Location
import com.weather.upsx.model.UserPreferences
import kotlinx.collections.immutable.ImmutableList

/**
 * Helper class for updating saved locations in the job
 */
internal class SavedLocationsUpdater(private val job: UpdateUPSxLibInitJob) {
    suspend operator fun invoke(savedLocations: ImmutableList<AppState.Location>) {
        job.upsxLib.updatePreferences {
            mergeSavedLocations(savedLocations, it)
        }
    }
    
    companion object {
        /**
         * Builds UPSx preferences from the saved locations, skipping the current location,
         * numbering them from 1 and dropping duplicates by place id.
         * Without stored preferences, new preferences get the same saved locations.
         * @param savedLocations List of saved locations from AppState
         * @param storedPreferences Existing user preferences
         */
        internal fun mergeSavedLocations(
            savedLocations: ImmutableList<AppState.Location>,
            storedPreferences: UserPreferences?,
        ): UserPreferences {
            // On the UPSx side the current location is marked by the "current" user tag, while
            // AppState uses isCurrent.
            val isCurrentLocation: (Location) -> Boolean = { location -> location.userTag == "current" }
            // Stored locations minus the current one; with no stored preferences this list is
            // empty.
            val mergedUpsxLocations = (storedPreferences?.locations ?: emptyList())
                .toMutableList()
                .apply { removeIf(isCurrentLocation) }
            // Positions are assigned before duplicates are dropped, and distinctBy keeps the
            // first. For example, [B, B2, C] where B2 shares B's place id yields B at 1 and C at
            // 3.
            val savedUpsxLocations = savedLocations.filterNot { it.isCurrent }.mapIndexed { index, location ->
                location.toUPSxLocation(index + 1)
            }.distinctBy { it.placeId }
            // When preferences exist, their locations are replaced wholesale by the saved list and
            // all other fields are kept; when nothing is stored, new preferences get the saved list.
            return storedPreferences?.copy(locations = savedUpsxLocations)
                ?: UserPreferences(locations = savedUpsxLocations)
        }
    }
}
