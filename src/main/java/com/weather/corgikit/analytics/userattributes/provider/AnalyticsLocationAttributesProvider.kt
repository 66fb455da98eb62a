/*
 * Projects app state into its locations state and reports the saved and recent location counts as
 * analytics attributes, with the saved count stored under the "favoriteLocationsCount" key.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.toLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnalyticsLocationAttributesProvider(
    private val appStateRepository: AppStateRepository
) : AnalyticsUserAttributesProvider {
    /**
     * Emits the saved and recent location counts whenever the locations state of the app state changes.
     */
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        appStateRepository.flow { toLocationState() }
            .map { locationsState ->
                mapOf(
                    "favoriteLocationsCount" to locationsState.savedLocations.size,
                    "recentLocationsCount" to locationsState.recentLocations.size
                )
            }
}
