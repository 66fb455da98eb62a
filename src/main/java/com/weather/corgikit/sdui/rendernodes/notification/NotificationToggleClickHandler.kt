/*
 * Turns a toggle click into a subscription change. The matching notification is marked in
 * progress, then unsubscribed or subscribed, and the flag is cleared afterwards. When the current
 * location is needed, the fetched location is first merged into the myPlaces state, and the
 * notification may be swapped for the one matching that location.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Handles a click on a notification toggle. */
internal class NotificationToggleClickHandler(
  private val enabled: Boolean,
  private val model: NewNotificationManagementViewModel,
  private val toggleConfig: com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig,
  private val needsCurrentLocation: Boolean,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Enabling without notification permission does nothing, and disabling skips the permission
    // check.
    if (enabled && !model.getNotificationPermission()) {
      return
    }

    var notification = model.findNotification(toggleConfig) ?: return
    model.setRequestInProgress(notification.alertKey, true)

    if (!enabled) {
      model.handleSubscription(
        notification,
        false,
        needsCurrentLocation,
      )
      model.setRequestInProgress(notification.alertKey, false)
      return
    }

    if (needsCurrentLocation) {
      model.getLocationAndNotificationPermission()
        .onSuccess { location ->
          location?.let {
            val mappedLocation = model.mapLocation(it, model.allNotifications, LocationType.CURRENT_LOCATION)
            val prevState = model.state.value as ManageNotificationUiState
            val prevMyPlaces = prevState.myPlaces.toMutableMap()
            prevMyPlaces.remove("")
            prevMyPlaces[it.placeId] = mappedLocation
            // Replaces the whole state with the previous one, now including the location keyed by
            // its placeId.
            model._state.update { prevState.copy(myPlaces = prevMyPlaces) }

            model.findNotification(mappedLocation.toggleConfigFrom())?.let { rebound ->
              notification = rebound
            }
          }
        }
    }

    // Reached whether or not a location was found; on failure or null, the notification from the
    // click is subscribed.
    model.handleSubscription(
      notification,
      true,
      needsCurrentLocation,
    )
    model.updateUiState()
    model.setRequestInProgress(notification.alertKey, false)
  }
}
