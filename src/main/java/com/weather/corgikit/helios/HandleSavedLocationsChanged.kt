package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.collections.immutable.ImmutableList

/**
 * This part of [HeliosConfigUpdaterProvider]'s boilerplate is for handling changes to the saved locations list.
 */
suspend fun HeliosConfigUpdaterProvider.handleSavedLocationsChanged(list: Map<String, ImmutableList<AppState.Location>>) {
    // This is the same tag the other handlers use, so the same log filters apply to all of them.
    val tag = "HeliosConfigBuilderProvider"
    val tags = LoggingMetaTags.ads
    // The message is only built when at least one adapter accepts it
    if (logger.adapters.any { it.filter.d(tag, tags) }) {
        val message = "savedLocations or recentLocations changed: ${list}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, tags)) {
                // The filter checks the original tags, but the adapter gets them with duplicates
                // removed.
                adapter.d(tag, tags.distinct(), message)
            }
        }
    }
    //Do not update Helios config on SavedLocationList update
    appStateRepository.updateLocations(updateHeliosConfig = false)
}
