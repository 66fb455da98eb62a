/*
 * Attaches a display location name and a current-location flag to each stored notification alert.
 * One app-state snapshot is taken first and reused for every alert. Each alert's coordinate string
 * is matched against the locations in that snapshot, and a coordinate search through the location
 * use case runs only when none matches. Alerts with no coordinates, unparseable coordinates or a
 * failed search come back unchanged, and the list keeps the repository's order.
 */
package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.getLocationFor
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.util.Result
import com.weather.util.getOrThrow
import com.weather.util.validation.notNull
import kotlinx.coroutines.flow.first

class GetNotificationsAlertsWithLocationNameUseCase(
    private val locationUseCase: GetLocationUseCase,
    private val appStateRepository: AppStateRepository,
    private val notificationAlertRepository: NotificationAlertRepository,
) {
    /**
     * The searches run one after another inside map, so each alert with unmatched coordinates
     * costs one location lookup.
     */
    suspend operator fun invoke(): List<NotificationAlert> {
        // Only the first emission is taken, so every alert is labelled against the same app state
        // even if that state changes during the searches.
        val appState = appStateRepository.flow { this }.first()
        return notificationAlertRepository.getAllNotificationAlerts().map { notificationAlert ->
            val latLng = notificationAlert.latLng
            if (latLng.isNullOrEmpty()) {
                notificationAlert
            } else {
                val appStateLocation = appState.getLocationFor(notificationAlert.latLng)
                appStateLocation?.let {
                    notificationAlert.copy(
                        locationName = appStateLocation.getFormattedLocation(appState.geoIpRegion)
                            .let {
                                // A current location is labelled with its context and any other
                                // matched location with its name; either can end up null when
                                // formatting yields null.
                                if (appStateLocation.isCurrent) it?.context else it?.name
                            },
                        isCurrentLocation = appStateLocation == appState.currentLocation,
                    )
                } ?: run {
                    // Not a saved location: resolve the name from the coordinates
                    val (lat, long) = notificationAlert.latLng.toLatLng()
                    val location = if (lat != null && long != null) {
                        locationUseCase(
                            search = SearchType.Coordinates(
                                latitude = lat.notNull(),
                                longitude = long.notNull(),
                            ),
                            locationType = null,
                        )
                    } else {
                        // When only one coordinate parses, this failure sends the alert to the
                        // unchanged branch below.
                        Result.failure(Unit)
                    }
                    location.takeIf { it.isSuccess }?.let {
                        notificationAlert.copy(
                            locationName = it.getOrThrow()
                                .getFormattedLocation(appState.geoIpRegion)?.name,
                            isCurrentLocation = false,
                        )
                    } ?: notificationAlert
                }
            }
        }
    }
}
