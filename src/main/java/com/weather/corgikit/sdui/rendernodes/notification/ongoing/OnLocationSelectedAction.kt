/*
 * Applies the user's choice of location for the ongoing notification. For the current location it
 * hands off to model.onCurrentLocationSelected when GPS is on. Otherwise it asks for GPS through
 * the given activity and proceeds only if the user accepts. For a saved location it waits for the
 * activated app state and finds the entry by placeId. It writes that entry into the ongoing
 * notification data, runs the executer and publishes an enabled toggle state. It then shows the
 * snack bar and calls the created callback.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import androidx.activity.ComponentActivity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState

class OnLocationSelectedAction(
    private val location: OngoingNotificationLocation,
    private val model: OngoingNotificationSettingsItemViewModel,
    private val activity: ComponentActivity, // for the GPS enable dialog
    private val onNotificationCreated: () -> Unit
) {
    suspend operator fun invoke() {
        // A (String?) -> Unit is accepted wherever a (String) -> Unit is expected, so this one
        // lambda also serves onCurrentLocationSelected.
        val showLocationSetSnackBar: (String?) -> Unit = { displayName ->
            showLocationSetSnackBar(model, displayName)
        }
        when (location) {
            is OngoingNotificationLocation.CurrentLocation -> {
                // If GPS is off, a dialog asks the user to turn it on. Rejecting it ends the
                // action without changing any state.
                if (model.gpsEnabler.isGPSOn()) {
                    model.onCurrentLocationSelected(location, showLocationSetSnackBar, onNotificationCreated)
                } else {
                    // Show GPS enable dialog
                    model.gpsEnabler.askForGPSOn(
                        activity = activity,
                        onSuccess = {
                            updateCurrentLocationState(model, location, showLocationSetSnackBar, onNotificationCreated)
                        },
                        onFailure = {}
                    )
                }
            }
            is OngoingNotificationLocation.SavedLocation -> {
                // Find the saved location
                val appState = model.appStateRepository.awaitActivation()
                // If several saved locations share the placeId, the first one is used.
                val selectedLocation = appState.savedLocations.firstOrNull {
                    it.placeId == location.placeId
                }
                // Within let, location names the AppState.Location. This is why the later lines
                // use this.location for the selected OngoingNotificationLocation.
                selectedLocation?.let { location ->
                    model.appStateRepository.update(inspectInfo()) { state ->
                        state.withSavedLocation(location)
                    }

                    model.ongoingNotificationExecuter.execute(true)
                    model._state.value = model._state.value.copy(
                        onGoingToggleState = OnGoingNotificationToggleState.EnabledWithLocation(
                            this.location.displayName,
                            hasLocationAndGpsPermission = model.hasGpsAndLocationPermission()
                        ),
                        selectedLocation = this.location
                    )
                }
                // This runs even when no saved location matched, so the snack bar and callback
                // fire without any state change.
                showLocationSetSnackBar(this.location.displayName)
                onNotificationCreated.invoke()
            }
        }
    }

    companion object {
        /**
         * Update OngoingNotification subscription state to be true with saved location selected by the user
         */
        private fun AppState.withSavedLocation(location: AppState.Location): AppState = copy(
            ongoingNotificationData = ongoingNotificationData.copy(location, true, false)
        )

        /**
         * The text is a resource key with a locationName placeholder. A null display name fills
         * the placeholder with an empty string.
         */
        private fun showLocationSetSnackBar(model: OngoingNotificationSettingsItemViewModel, displayName: String?) {
            model.appSnackbar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = "Alerts:ongoingNotificationSetToLocation",
                        args = mapOf("locationName" to (displayName ?: "")),
                        leadingIcon = "checkmark--outline"
                    )
                )
            )
        }

        /**
         * This runs from the GPS-enabled callback. The toggle state is refreshed only when it is
         * already EnabledWithLocation, so its GPS and permission flag matches the newly enabled
         * GPS. Any other toggle state is left as is before handing off to
         * onCurrentLocationSelected.
         */
        private fun updateCurrentLocationState(
            model: OngoingNotificationSettingsItemViewModel,
            location: OngoingNotificationLocation,
            showSnackBar: (String) -> Unit,
            onNotificationCreated: () -> Unit
        ) {
            // Refresh the GPS and location permission flag of the shown state
            val currentState = model._state.value.onGoingToggleState
            if (currentState is OnGoingNotificationToggleState.EnabledWithLocation) {
                model._state.value = model._state.value.copy(
                    onGoingToggleState = currentState.copy(
                        hasLocationAndGpsPermission = model.hasGpsAndLocationPermission(),
                    )
                )
            }
            model.onCurrentLocationSelected(location, showSnackBar, onNotificationCreated)
        }
    }
}
