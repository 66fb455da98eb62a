/*
 * Mirrors the app's saved locations into upsxLib preferences, rewriting the stored location list
 * whenever the saved-locations state changes.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.toUPSxLocation
import com.weather.upsx.model.UserPreferences
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainProfileSyncInitJob.collectSavedLocationUpdates() {
    // collectLatest drops an unfinished update when a newer list arrives.
    appStateRepository.flow { it.savedLocations }
        .collectLatest { savedLocations ->
            upsxLib.updatePreferences { prev ->
                val edited = (prev?.locations ?: emptyList()).toMutableList()
                edited.removeIf { it.userTag == "current" }
                // Saved locations (without the current one) in list order, 1-based, one per place id
                val updated = savedLocations
                    .filter { !it.isCurrent }
                    .mapIndexed { index, location -> location.toUPSxLocation(index + 1) }
                    .distinctBy { it.placeId }
                // Other preference fields are kept and only the locations are replaced. Numbers
                // come before duplicates are dropped, so a repeated place id leaves a gap such as
                // 1, 3.
                prev?.copy(locations = updated) ?: UserPreferences(locations = updated)
            }
        }
}
