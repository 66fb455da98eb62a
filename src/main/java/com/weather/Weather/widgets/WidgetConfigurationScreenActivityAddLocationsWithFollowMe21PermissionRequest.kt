/*
 * Wraps a deferred call to addLocationsWithFollowMe21 so the permission dispatcher can run it
 * after the location permission result arrives, holding the activity only weakly.
 */
package com.weather.Weather.widgets

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class WidgetConfigurationScreenActivityAddLocationsWithFollowMe21PermissionRequest(
        target: WidgetConfigurationScreenActivity,
        private val locationAlreadyGranted: Boolean
) : GrantableRequest {
    /**
     * A weak reference keeps this pending request from holding the activity in memory while the
     * system permission dialog is showing.
     */
    private val weakTarget: WeakReference<WidgetConfigurationScreenActivity> = WeakReference(target)

    override fun grant() {
        // If the activity has already been collected, grant returns here and the call is dropped.
        val target: WidgetConfigurationScreenActivity? = weakTarget.get() ?: return
        target?.addLocationsWithFollowMe21(locationAlreadyGranted)
    }
}
