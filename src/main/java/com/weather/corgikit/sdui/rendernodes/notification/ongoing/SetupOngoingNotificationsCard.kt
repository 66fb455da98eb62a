/*
 * Brings the ongoing-notification card in line with the stored settings when it is set up. It
 * reads the activated AppState once. If some notification permission level is allowed and the
 * setting is enabled, it shows the saved location or EnabledNoLocation; otherwise it shows
 * Disabled and clears the stored location and flag.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState

// Clears the location and disables the notification, keeping the remaining data.
private fun resetOngoingNotification(state: AppState): AppState =
    state.copy(
        ongoingNotificationData = state.ongoingNotificationData.copy(location = null, isEnabled = false),
    )

internal suspend fun OngoingNotificationSettingsItemViewModel.setupOngoingNotificationsCard() {
    val state = appStateRepository.awaitActivation()
    // Both conditions are needed; an enabled setting without any allowed permission level is
    // treated as off and reset.
    if (notificationPermissionReader.isAnyLevelAllowed() && state.ongoingNotificationData.isEnabled) {
        val currentLocation = state.ongoingNotificationData.location
        // Unlike the toggle, which compares placeId with AppState.currentLocation, this reads the
        // location's own isCurrent flag, and a null location counts as false.
        val isCurrentLocation = currentLocation?.isCurrent ?: false
        val presentationName =
            currentLocation?.let { it.presentationName(state) }.orEmpty()
        // A blank presentation name falls back to EnabledNoLocation and leaves selectedLocation as
        // it was.
        if (currentLocation != null && presentationName.isNotBlank()) {
            _state.value =
                _state.value.copy(
                    onGoingToggleState =
                        OnGoingNotificationToggleState.EnabledWithLocation(
                            presentationName,
                            isCurrentLocation,
                            hasGpsAndLocationPermission(),
                        ),
                    selectedLocation = OngoingNotificationLocation.SavedLocation(
                        location = currentLocation.formatLocationName(state),
                        placeId = currentLocation.placeId,
                        displayName = presentationName,
                    ),
                )
        } else {
            _state.value =
                _state.value.copy(
                    onGoingToggleState = OnGoingNotificationToggleState.EnabledNoLocation,
                )
        }
    } else {
        _state.value =
            _state.value.copy(
                onGoingToggleState = OnGoingNotificationToggleState.Disabled,
            )
        // resetOngoingNotification keeps the other fields of the notification data, whereas
        // disableNotification in the toggle replaces the whole entry.
        appStateRepository.update(inspectInfo()) {
            resetOngoingNotification(it)
        }
    }
}
