/*
 * Compares the newly viewed location with the one in the current Helios config, and passes whether
 * they differ to updateLocations.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags

internal suspend fun HeliosConfigUpdaterProvider.onViewedLocationChanged(
    location: AppState.Location?,
) {
    val currentViewLoc = heliosCoreService.getHeliosConfig().viewedLocation
    logger.d("HeliosConfigBuilderProvider", LoggingMetaTags.ads) {
        "viewedLocationChanged: current viewed loc: ${currentViewLoc?.placeId} = new location: $location"
    }

    // Compare by postal code when either side has one, otherwise by place id.
    val shouldApiCall = if (!currentViewLoc?.postalCode.isNullOrEmpty() || !location?.postalCode.isNullOrEmpty()) {
        // If only one side has a postal code, such as current null and new "X", this gives true.
        currentViewLoc?.postalCode != location?.postalCode
    } else {
        // Two null locations reach this branch and compare equal, giving false.
        currentViewLoc?.placeId != location?.placeId
    }

    updateLocations(appStateRepository, shouldApiCall)
}
