/*
 * Removes a screen's alert subscriptions for one location through the UPSX library, as an
 * extension of ManageLocationAlertsViewModel. It narrows the cached allAlerts to the location,
 * then to the group that matches the tapped alert's type, and sends their ids in one unsubscribe
 * call. On success it reloads the alerts, logs the change and may remove the ongoing notification.
 * Every path ends by clearing the in-progress flag for the alert's title.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import android.content.Context
import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.notifications.ongoing.removeOngoingNotification
import com.weather.corgikit.sdui.rendernodes.notification.AlertsInLocation
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.allGovernment
import com.weather.upsx.model.allSevere
import com.weather.util.location.LatLngFormatter
import kotlinx.coroutines.flow.first

private const val TAG = "ManageLocationAlertsViewModel"

internal suspend fun ManageLocationAlertsViewModel.unsubscribeAlertsInLocation(
    alertInfoForScreen: AlertsInLocation,
    location: AppState.Location,
    context: Context
) {
    val alertId = alertInfoForScreen.alertId
    // With no alert id there is nothing to match, so it only reloads the list and clears the
    // in-progress flag.
    if (alertId == null) {
        getAllAlerts()
        setRequestInProgress(alertInfoForScreen.title, false)
        return
    }

    logger.d(TAG, LoggingMetaTags.viewModel) { "unsubscribeAlerts: alertId=$alertId" }

    // Matching uses the original coordinates; the centroid string is only logged for comparison.
    val formattedOriginalLatLng =
        LatLngFormatter.format(location.originalLat, location.originalLng)
    val formattedCentroidLatLng =
        LatLngFormatter.format(location.lat, location.lng)

    logger.d(TAG, listOf("alerts", "all")) {
        "unsubscribeAlerts - " +
                "placeId=${location.placeId}, " +
                "formattedOriginalLatLng='$formattedOriginalLatLng' (from original: ${location.originalLat}, ${location.originalLng}), " +
                "formattedCentroidLatLng='$formattedCentroidLatLng' (from centroid: ${location.lat}, ${location.lng}), " +
                "location.originalLatLng='${location.originalLatLng}', " +
                "location.latLng='${location.latLng}', " +
                "totalAlerts=${allAlerts.size}"
    }

    // A follow-me subscription matches the current location; otherwise the target's latlon must match
    val alertSubscriptionsForLocation = allAlerts.filter { alert ->
        val target = alert.target
        // A follow-me target counts only when this location is the current one; a null target
        // never matches, because its null latlon never equals the formatted string.
        val isCurrentLocation = location.isCurrent && (target?.isFollowMe ?: false)

        (isCurrentLocation ||
                target?.latlon == formattedOriginalLatLng)
    }

    logger.d(TAG, listOf("alerts", "all")) {
        "unsubscribeAlerts - found ${alertSubscriptionsForLocation.size} subscriptions to unsubscribe. " +
        "Subscription latlons: [${allAlerts.mapNotNull { it.target?.latlon }.distinct().joinToString()}], " +
        "IDs to unsubscribe: [${alertSubscriptionsForLocation.mapNotNull { it.id }.joinToString()}]"
    }

    // Government and severe types work as groups: tapping any government alert removes every
    // government-type subscription at this location. Any other type removes only the subscription
    // whose id equals alertId.
    val subscriptionsToUnsubscribe: List<AlertSubscription?> = when {
        allGovernment().contains(alertInfoForScreen.alertType) -> {
            alertSubscriptionsForLocation.filter {
                allGovernment().contains(it.type)
            }
        }

        allSevere().contains(alertInfoForScreen.alertType) -> {
            alertSubscriptionsForLocation.filter {
                allSevere().contains(it.type)
            }
        }

        else -> {
            alertSubscriptionsForLocation.filter {
                it.id == alertId
            }
        }
    }

    // Subscriptions without an id are dropped here.
    val idsToUnsubscribe = subscriptionsToUnsubscribe.mapNotNull { it?.id }

    // Unsubscribe
    val result = upsxLib.unsubscribeAlerts(idsToUnsubscribe)
    // If the call fails, the list is not reloaded and nothing is logged, but the flag below is
    // still cleared.
    if (result.isSuccess) {
        getAllAlerts()
        logAlertSubscriptionChanged(
            alertSubscriptions = subscriptionsToUnsubscribe.filterNotNull(),
            enabled = false
        )
        // Takes the current value of the always-show ids. The ongoing notification is removed only
        // when that collection is empty.
        val alwaysShowNotificationIds = appStateRepository.flow { it.alwaysShowNotificationIds }.first()
        if (alwaysShowNotificationIds.isEmpty()) {
            removeOngoingNotification(context)
        }
    }

    setRequestInProgress(alertInfoForScreen.title, inProgress = false)
}
