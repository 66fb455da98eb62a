/*
 * Enables the ongoing notification for the device's current location. It turns off landing page
 * reset in the app state, then runs the background location check. Only when location access is
 * allowed all the time does it wait for the activated app state. It then copies the saved location
 * marked as current into the ongoing notification data, runs the notification executer and
 * publishes an enabled toggle state. A snack bar and the created callback follow, and landing page
 * reset is turned back on at the end.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState

class OnCurrentLocationSelectedAction(
    private val model: OngoingNotificationSettingsItemViewModel,
    private val showSnackBar: (String) -> Unit,
    private val onNotificationCreated: () -> Unit,
    private val location: OngoingNotificationLocation
) {
    suspend operator fun invoke() {
        model.appStateRepository.update(inspectInfo()) { state ->
            state.disableLandingPageReset()
        }

        // triggering background location check
        model.backgroundLocationUseCase(false, true, true, false, true)
        // Without all-the-time permission, none of the notification setup runs and only the reset
        // flag is restored below.
        if (model.locationPermissionReader.isAllowAllTheTime()) {
            val appState = model.appStateRepository.awaitActivation()

            // Find the current location in saved locations
            val currentLocation = appState.savedLocations.firstOrNull { it.isCurrent }

            // If no saved location is flagged current, the app state and toggle state stay as they
            // were.
            currentLocation?.let { location ->
                model.appStateRepository.update(inspectInfo()) { state ->
                    state.withCurrentLocation(location)
                }

                model.ongoingNotificationExecuter.execute(true)
                // Inside let, location is the AppState.Location, so this.location is needed to
                // reach the OngoingNotificationLocation given to the constructor.
                model._state.value = model._state.value.copy(
                    onGoingToggleState = OnGoingNotificationToggleState.EnabledWithLocation(
                        this.location.displayName,
                        true,
                        hasLocationAndGpsPermission = model.hasGpsAndLocationPermission()
                    ),
                    selectedLocation = this.location
                )
            }
            // This runs even when no current location was found, so the user still sees the snack
            // bar and the callback still fires.
            showSnackBar(model.resourceProvider.string("Locations:currentLocation"))
            onNotificationCreated.invoke()
        }

        // This runs after both outcomes of the permission check, so the reset disabled at the
        // start is turned back on.
        model.appStateRepository.update(inspectInfo()) { state ->
            state.enableLandingPageReset()
        }
    }

    companion object {
        /**
         * Update OngoingNotification subscription state to be true with selected location.
         */
        private fun AppState.withCurrentLocation(location: AppState.Location): AppState = copy(
            ongoingNotificationData = ongoingNotificationData.copy(location, true, true)
        )
    }
}
