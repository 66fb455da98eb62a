/*
 * Logs the changed saved or recent location map, then refreshes locations with updateLocations,
 * passing false where the viewed-location handler passes its comparison result.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags

import kotlinx.collections.immutable.ImmutableList

internal suspend fun HeliosConfigUpdaterProvider.onSavedLocationsChanged(
    locations: Map<String, ImmutableList<AppState.Location>>,
) {
    logger.d("HeliosConfigBuilderProvider", LoggingMetaTags.ads) {
        "savedLocations or recentLocations changed: $locations"
    }

    updateLocations(appStateRepository, false)
}
