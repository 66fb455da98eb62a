package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.PermissionLevelReader
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Convert state changes in AppState.currentLocation to analytics events: LocationViewedEvent, but
 * only if any location permission is enabled.
 */
class CurrentLocationChangeAnalyticsObserver(
    private val permissionLevelReader: PermissionLevelReader,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger
) : AnalyticsObserver {
    companion object {
        private const val TAG = "CurrentLocationChangeAnalyticsObserver"
    }

    override suspend fun observe(repository: AnalyticsRepository) {
        // Emissions are filtered by placeId, so updates that keep the same place log nothing. A
        // sequence A, null, A passes both A values and logs twice. The first value is not skipped,
        // so a location present at start is logged.
        appStateRepository.flow { currentLocation }
            .distinctUntilChangedBy { it?.placeId }
            .collect { location ->
                // An event is only logged when:
                //  1. The current location is not null, AND
                //  2. At least one location permission level (precise or coarse) is enabled.
                val anyLevelAllowed = permissionLevelReader.isAnyLevelAllowed()
                // Permission is read only when a new placeId arrives. Granting permission later
                // logs nothing until the place changes again.
                if (location != null && anyLevelAllowed) {
                    LoggingMetaTags.analytics.let {
                        logger.d(TAG, it) { "GPS location changed, logging location-viewed event for placeId=${location.placeId}" }
                    }
                    repository.logEvent(LocationViewedEvent(location = location, locationSource = LocationViewedEvent.LocationSource.Gps))
                }
            }
    }

}
