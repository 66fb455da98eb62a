/*
 * Closed set of notification states: has notifications, permission prompt, or empty, the last
 * carrying an Int icon and three strings.
 */
package com.weather.corgikit.sdui.rendernodes.notification

sealed class NotificationState {
    data object HasNotification : NotificationState()
    data object PermissionPrompt : NotificationState()
    data class EmptyNotification(
        val icon: Int,
        val title: String,
        val body: String,
        val manageTxt: String,
    ) : NotificationState()
}
