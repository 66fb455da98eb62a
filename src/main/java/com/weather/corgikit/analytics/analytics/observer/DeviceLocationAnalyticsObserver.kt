package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.AppStateRepository

/**
 * Update the analytics repository with the device location when the application state's current location changes
 */
class DeviceLocationAnalyticsObserver(
        private val appStateRepository: AppStateRepository
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        // Every emission is forwarded, null included, with no placeId filtering or permission
        // check.
        appStateRepository.flow { currentLocation }
                .collect { repository.setDeviceLocation(it) }
    }
}
