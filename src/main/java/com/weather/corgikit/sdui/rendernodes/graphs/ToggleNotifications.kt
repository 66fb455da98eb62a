package com.weather.corgikit.sdui.rendernodes.graphs

/**
 * Disabling only unsubscribes. Enabling subscribes only if the lookup succeeds with a non-null
 * originalLatLng; otherwise nothing happens.
 */
internal suspend fun PrecipitationChartViewModel.toggleNotifications(enabled: Boolean) {
    if (!enabled) {
        unsubscribeAlert()
        return
    }
    // Resolve the location (with notification permission) and subscribe to alerts for it
    getLocationAndNotificationPermission.invoke()
        .onSuccess { location ->
            location?.originalLatLng?.let { latLng ->
                subscribeAlerts(latLng)
            }
        }
}
