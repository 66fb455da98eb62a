/*
 * Turning the toggle off unsubscribes alerts; turning it on subscribes at the location's original
 * coordinates only if the location and permission request succeeds.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

suspend fun SnowfallProbabilityViewModel.runNotificationToggle(enabled: Boolean) {
    if (!enabled) {
        unsubscribeAlert()
        return
    }
    getLocationAndNotificationPermission()
        .takeIf { result -> result.isSuccess }
        ?.getOrNull()
        ?.let { location -> location.originalLatLng }
        ?.let { latLon -> subscribeAlerts(latLon) }
}
