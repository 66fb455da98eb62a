/*
 * Flips the ongoing-notification setting and reports the resulting card state.
 * toggleOngoingNotification reads the activated AppState once and writes the new enabled flag
 * through appStateRepository using the helpers above. It then starts or removes the notification
 * through ongoingNotificationExecuter, rebuilds _state and hands it to the callback. When
 * notification permission is denied it first asks via notificationUseCase and, if granted, always
 * takes the enable path.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState

// Replaces the ongoing notification data with a fresh, disabled entry without a location.
internal fun disableNotification(state: AppState): AppState =
    state.copy(
        ongoingNotificationData = AppState.OngoingNotificationData(location = null, isEnabled = false),
    )

// Enables the notification on the current state, whether or not a location was chosen before.
internal fun withLocationEnabled(
    state: AppState,
    currentState: AppState,
): AppState =
    currentState.copy(
        ongoingNotificationData = state.ongoingNotificationData.copy(isEnabled = true),
    )

internal suspend fun OngoingNotificationSettingsItemViewModel.toggleOngoingNotification(
    callback: (OngoingNotificationSettingsItemViewModel.State) -> Unit,
) {
    // Every later decision uses this one snapshot; the update lambdas receive the newer state as
    // it, but withLocationEnabled still copies ongoingNotificationData from this snapshot.
    val state = appStateRepository.awaitActivation()
    val currentLocation = state.ongoingNotificationData.location
    if (!notificationPermissionReader.isDenied()) {
        // The stored flag picks the direction: false means enable, true means disable.
        if (!state.ongoingNotificationData.isEnabled) {
            // With no saved location the stored flag is still set to true, matching the
            // EnabledNoLocation card below.
            appStateRepository.update(inspectInfo()) {
                withLocationEnabled(state, it)
            }
            // The notification is started only when there is a location to show.
            if (currentLocation != null) {
                ongoingNotificationExecuter.execute(isFirstActivation = true)
            }

            val presentationName = currentLocation?.let { it.presentationName(state) }.orEmpty()
            // True only when both places exist and share a placeId; a null currentLocation in
            // AppState gives null == true, which is false.
            val isCurrentLocation = state.currentLocation?.let { it.placeId == currentLocation?.placeId } == true
            // A location whose presentation name is blank falls back to EnabledNoLocation, just
            // like a missing one.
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
                // selectedLocation is left as it was here.
                _state.value =
                    _state.value.copy(
                        onGoingToggleState = OnGoingNotificationToggleState.EnabledNoLocation,
                    )
            }
        } else {
            // disableNotification drops the saved location as well as the flag, so the next
            // toggle, with no location set in between, reaches EnabledNoLocation.
            appStateRepository.update(inspectInfo()) {
                disableNotification(it)
            }
            ongoingNotificationExecuter.remove()
            _state.value =
                _state.value.copy(
                    onGoingToggleState = OnGoingNotificationToggleState.Disabled,
                    selectedLocation = null,
                )
        }
        // Both permitted branches report through the callback and return before the permission
        // request below.
        callback(_state.value)
        return
    }

    val permissionResult = notificationUseCase()
    // A refused request reports the unchanged _state.
    if (!permissionResult.isAllowed()) {
        callback(_state.value)
        return
    }
    // This path never disables: once permission is granted it enables whatever the stored flag
    // was.
    appStateRepository.update(inspectInfo()) {
        withLocationEnabled(state, it)
    }
    if (currentLocation != null) {
        ongoingNotificationExecuter.execute(isFirstActivation = true)
    }

    // This mirrors the enable branch above, except that isCurrentLocation is not passed and the
    // fallback also clears selectedLocation.
    val presentationName = currentLocation?.let { it.presentationName(state) }.orEmpty()
    if (currentLocation != null && presentationName.isNotBlank()) {
        _state.value =
            _state.value.copy(
                onGoingToggleState =
                    OnGoingNotificationToggleState.EnabledWithLocation(
                        location = presentationName,
                        hasLocationAndGpsPermission = hasGpsAndLocationPermission(),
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
                selectedLocation = null,
            )
    }

    callback(_state.value)
}
