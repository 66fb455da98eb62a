/*
 * Keeps the UPSx alerts device location in step with the device's current location. The
 * subscription stored in app state records the coordinates last sent and whether the server has
 * them; a first-time launch clears isUserSubscribed, so the location is sent again.
 */
package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.performance.utils.Monitor
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Coordinate
import com.weather.util.logging.Logger

/**
 * Sends [currentLocation] to UPSx as the alerts device location unless [subscription] already
 * holds its coordinates and is subscribed. On success the sent coordinates are stored as the new
 * subscription; a failure is logged and the stored subscription is left as it was, so the next
 * update tries again.
 */
suspend fun AppState.processLocationUpdate(
    currentLocation: AppState.Location,
    subscription: LocationSubscription,
    logger: Logger,
    upsxLib: UpsxLib,
    appStateRepository: AppStateRepository,
    monitor: Monitor,
    tag: String,
) {
    if (subscription.isUserSubscribed == true &&
        subscription.lat == currentLocation.lat &&
        subscription.lng == currentLocation.lng
    ) {
        logger.d(tag, LoggingMetaTags.upsx) { "device location unchanged, no update sent" }
        return
    }
    monitor.start(MonitorEvents.locationUpdateUpsx)
    upsxLib.updateAlertsDeviceLocation(Coordinate(currentLocation.lat, currentLocation.lng))
        .onSuccess {
            appStateRepository.update(inspectInfo()) {
                copy(
                    upsxLocationSubscription = LocationSubscription(
                        lat = currentLocation.lat,
                        lng = currentLocation.lng,
                        isUserSubscribed = true,
                    ),
                )
            }
            logger.d(tag, LoggingMetaTags.upsx) { "device location sent to UPSx" }
        }
        .onFailure { e ->
            logger.e(tag, LoggingMetaTags.upsx, e) { "failed to send the device location to UPSx" }
        }
    monitor.end(MonitorEvents.locationUpdateUpsx)
}
