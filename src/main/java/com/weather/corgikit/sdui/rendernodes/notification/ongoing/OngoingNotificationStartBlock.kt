/*
 * Keeps a view model's ongoing-notification settings state in step with location permission, GPS
 * status and saved locations. start sets up the card once, then merges the three sources into one
 * flow. On each emission it waits for app state activation and maps saved locations into
 * notification location entries, making sure a current-location entry leads the list. It then
 * writes the toggle state, selected location and location list into the view model's _state. The
 * collection runs in the given scope until that scope is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * OngoingNotificationSettingsItemViewModel.start(scope)
 * starts the location permission / gps / saved locations data flow in the given scope
 * and also sets up the card settings
 */
internal class OngoingNotificationStartBlock(
    private val viewModel: OngoingNotificationSettingsItemViewModel,
) {
    /**
     * Each call sets up the card again and launches its own collector on scope, writing to the
     * same _state.
     */
    fun start(scope: CoroutineScope) {
        viewModel.setupOngoingNotificationsCard()
        // combine emits only after all three flows have emitted once, then on any later change,
        // pairing it with the latest values of the other two.
        combine(
            viewModel.locationPermissionReader.stream,
            viewModel.observeGpsStatus(viewModel.gpsEnabler),
            viewModel.appStateRepository.flow { it.savedLocations },
        ) { locationPermission, gpsEnabled, savedLocations ->
            Triple(locationPermission, gpsEnabled, savedLocations)
        }.onEach { (locationPermission, gpsEnabled, savedLocations) ->
            val currentState = viewModel.appStateRepository.awaitActivation()
            // Both names are computed for every saved location; the current one becomes a
            // CurrentLocation entry carrying permission and GPS state, the rest become
            // SavedLocation entries keeping their type.
            val formattedLocations = savedLocations.map { savedLocation ->
                val nameForOngoing = viewModel.formatLocationName(savedLocation, currentState)
                val nameForPresentation = viewModel.presentationName(savedLocation, currentState)
                if (savedLocation.isCurrent) {
                    viewModel.createCurrentLocationData(
                        placeId = savedLocation.placeId, nameForOngoing, nameForPresentation, locationPermission, gpsEnabled, currentState
                    )
                } else {
                    OngoingNotificationLocation.SavedLocation(
                        name = nameForOngoing,
                        placeId = savedLocation.placeId,
                        nameForPresentation = nameForPresentation,
                        locationType = savedLocation.type
                    )
                }
            }
            // The list always starts with a current location entry
            val locations = if (formattedLocations.firstOrNull() !is OngoingNotificationLocation.CurrentLocation)
                // When the first entry is not a CurrentLocation, for example saved [A, B] with
                // neither current, a placeholder current entry with placeId "null" and no names is
                // prepended, giving [current, A, B].
                listOf(
                    viewModel.createCurrentLocationData(
                        placeId = "null", nameForDisplay = "", nameForDisplayInPresentation = "", locationPermission, gpsEnabled, currentState
                    )
                ) + formattedLocations
            else formattedLocations

            locations.forEach { location ->
                viewModel.logger.d("OngoingNotificationSett", LoggingMetaTags.ongoing) { "Location: $location" }
            }

            // The selected location comes from stored app state rather than from the combined
            // flows; null means none is selected.
            val currentLocation = currentState.ongoingNotificationData.location
            val currentName = currentLocation?.let { viewModel.formatLocationName(it, currentState) }
            val currentOngoingNotificationLocation = currentLocation?.let {
                OngoingNotificationLocation.SavedLocation(
                    name = currentName ?: "", // TODO: is it okay to pass empty string here?
                    placeId = it.placeId,
                    nameForPresentation = viewModel.presentationName(location = it, currentState)
                )
            }
            // With no stored location the toggle is Disabled; otherwise only an
            // EnabledWithLocation state has its permission flag refreshed from the GPS and
            // permission check, and any other state is kept unchanged.
            val ongoingNotificationToggleState = if (currentLocation == null) {
                OnGoingNotificationToggleState.Disabled
            } else {
                viewModel._state.value.onGoingToggleState.let {
                    if (it is OnGoingNotificationToggleState.EnabledWithLocation)
                        it.copy(hasLocationmPermission = viewModel.hasGpsAndLocationPermission())
                    else viewModel._state.value.onGoingToggleState
                }
            }
            // One copy replaces all three fields together in a single assignment to _state.
            viewModel._state.value = viewModel._state.value.copy(onGoingToggleState = ongoingNotificationToggleState,
                currentSelectedNotificationLocation = currentOngoingNotificationLocation,
                notificationLocations = locations.toPersistentList().toImmutableList())
        }.launchIn(scope)
    }
}
