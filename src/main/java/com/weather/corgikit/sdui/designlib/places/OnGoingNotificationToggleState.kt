/*
 * Three states for an ongoing notification toggle: enabled for a named location, enabled without
 * one, or disabled.
 */
package com.weather.corgikit.sdui.designlib.places

sealed class OnGoingNotificationToggleState {
    data class EnabledWithLocation(
        val location: String,
        val isCurrent: Boolean = false,
        val hasLocationAndGpsPermission: Boolean
    ) : OnGoingNotificationToggleState()

    data object EnabledNoLocation : OnGoingNotificationToggleState()

    data object Disabled : OnGoingNotificationToggleState()
}
