/*
 * Handles one notification toggle. It refuses to turn a notification on without notification
 * permission, looks up the alert config for the toggle, and sends flight reminders to their own
 * handler. For other alerts it marks the alert key as in progress, subscribes or unsubscribes, and
 * then clears that flag. When turning on an alert that needs the current location, it fetches the
 * location, adds it to the places map of a Success state, and looks up the alert again for that
 * location. If any of those steps yields nothing, it falls back to the config found first.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManagementViewModel.UIState.Success
import com.weather.upsx.model.AlertType
import kotlinx.coroutines.flow.update

internal class NotificationToggleClickAction(
    private val enabled: Boolean,
    private val viewModel: NotificationManagementViewModel,
    private val toggleConfig: ToggleConfig,
    private val needsCurrentLocation: Boolean,
) {
    suspend operator fun invoke() {
        // Only turning on is gated by permission; turning off goes ahead without it. This return
        // comes before any in-progress flag is set, so nothing is left to clear.
        if (enabled && !viewModel.getNotificationPermission()) {
            viewModel.logger.i("NewNotificationManagementViewModel", LoggingMetaTags.viewModel) {
                "cannot toggle on notification because of lack of permissions"
            }
            return
        }
        val alertConfig = viewModel.findNotification(toggleConfig)
        // This when has only a null branch, so it works as a null check; after it, alertConfig is
        // smart-cast to non-null.
        when (alertConfig) {
            null -> {
                viewModel.logger.i("NewNotificationManagementViewModel", LoggingMetaTags.viewModel) {
                    "cannot toggle on notification because notification was not found; toggleConfig=$toggleConfig"
                }
                return
            }
        }
        // Flight reminders return before setRequestInProgress, so no in-progress flag is set or
        // cleared for them here.
        if (alertConfig.alertType == AlertType.FLIGHTREMINDER) {
            viewModel.onFlightRemindersToggle(alertConfig, enabled)
            return
        }
        // This flag is cleared at the end of both branches below, after handleSubscription
        // returns.
        viewModel.setRequestInProgress(alertConfig.alertKey, true)
        val toggleLocationConfig = if (enabled) {
            if (needsCurrentLocation) {
                val newGetLocationDeferred = viewModel.getLocationAndNotificationPermission.invoke()
                // A failed result, a null location or a state that is not Success each give null,
                // and the elvis after this block turns that null into alertConfig.
                if (newGetLocationDeferred.isSuccess) {
                    val currentLocation = newGetLocationDeferred.getOrNull()
                    if (currentLocation != null) {
                        val locationType = currentLocation.let {
                            viewModel.mapLocation(
                                appState = currentLocation,
                                allNotifications = viewModel.currentState.allNotifications,
                                type = LocationType.CURRENT_LOCATION,
                            )
                        }

                        // Only a Success state is changed; any other state leaves the UI state
                        // alone and the original config is used.
                        val currentUIState = viewModel._uiState.value as? Success

                        // The value of this branch is the notification found for the new
                        // current-location toggle config, and it may itself be null.
                        if (currentUIState != null) {
                            // A copy of the map is changed and then published through a copied
                            // Success state.
                            val myPlacesNowWithLocation = currentUIState.data.myPlaces.toMutableMap()
                            myPlacesNowWithLocation.remove("")
                            myPlacesNowWithLocation[currentLocation.placeId] = locationType
                            viewModel._uiState.update {
                                Success(currentUIState.data.copy(myPlaces = myPlacesNowWithLocation))
                            }
                            // update alert with locationinfo
                            viewModel.findNotification(locationType.toggleConfigFrom())
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                } ?: alertConfig // fall back to the notification found before
            } else {
                alertConfig
            }
        } else {
            alertConfig
        }

        // On enable, the config that was subscribed supplies the key whose flag is cleared, and
        // the UI state is refreshed between subscribing and clearing.
        if (enabled) {
            viewModel.handleSubscription(toggleLocationConfig, true, needsCurrentLocation)
            viewModel.updateUiState()
            viewModel.setRequestInProgress(toggleLocationConfig.alertKey, false)
        } else {
            // Disabling always uses the config found first, never a location-specific one.
            viewModel.handleSubscription(alertConfig, false, needsCurrentLocation)
            viewModel.setRequestInProgress(alertConfig.alertKey, false)
        }
    }
}
