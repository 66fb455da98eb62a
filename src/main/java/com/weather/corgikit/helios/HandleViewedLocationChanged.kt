package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags

/**
 * This part of [HeliosConfigUpdaterProvider]'s boilerplate is for handling changes to the viewed location.
 */
suspend fun HeliosConfigUpdaterProvider.handleViewedLocationChanged(location: AppState.Location?) {
    // The current location is read before updateLocations runs, so it is the previous value to
    // compare against.
    val oldLocation = heliosCoreService.getHeliosConfig().viewedLocation
    val tag = "HeliosConfigBuilderProvider"
    val tags = LoggingMetaTags.ads
    // The message is only built when at least one adapter accepts it
    if (logger.adapters.any { it.filter.d(tag, tags) }) {
        val message = "viewedLocationChanged: current viewed loc: ${oldLocation?.placeId} = new location: $location"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, tags)) {
                adapter.d(tag, tags.distinct(), message)
            }
        }
    }
    //Only update the Helios config if there is a difference
    val updateHelios: Boolean = if ((oldLocation?.postalCode.isNullOrEmpty() && location?.postalCode.isNullOrEmpty())) {
        // When both postal codes are null or empty, for example null and "", placeId decides
        // whether Helios is updated.
        oldLocation?.placeId != location?.placeId
    } else {
        // Otherwise only the postal code counts: two places with the same postal code do not
        // update Helios.
        oldLocation?.postalCode != location?.postalCode
    }
    appStateRepository.updateLocations(updateHelios)
}
