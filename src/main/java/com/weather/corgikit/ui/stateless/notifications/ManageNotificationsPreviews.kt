/*
 * Renders the notification-management pane and the location-permission card as Compose previews,
 * each 393 dp wide on a background. Every preview builds its input with a preview factory and
 * overrides at most one named argument, so each variant differs from the factory defaults in one
 * field.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(
    name = "ManageNotifications — Default (Alerts On)",
    showBackground = true,
    widthDp = 393,
)
fun manageNotificationsPreviewDefault() {
    // Passes no arguments, so the pane shows the factory's default state.
    ManageNotificationsPane(data = previewManageNotifications())
}

@Composable
@Preview(
    name = "ManageNotifications — Level 3 Opt-In (Alerts Off)",
    showBackground = true,
    widthDp = 393,
)
fun manageNotificationsPreviewLevel3() {
    ManageNotificationsPane(data = previewManageNotifications(alertsEnabled = false))
}

@Composable
@Preview(
    name = "ManageNotifications — Loading Permission Request",
    showBackground = true,
    widthDp = 393,
)
fun manageNotificationsPreviewLevel5() {
    // Only the loading flag is overridden, set to true.
    ManageNotificationsPane(data = previewManageNotifications(loading = true))
}

@Composable
@Preview(
    name = "LocationPermission Card — Denied",
    showBackground = true,
    widthDp = 393,
)
fun locationPermissionCardPreviewNoThanks() {
    // Overrides only the primary button label; the rest of the card state is the factory default.
    LocationPermissionCard(state = previewLocationPermissionCard(primaryLabel = "No thanks"))
}

@Composable
@Preview(
    name = "LocationPermission Card — Enabled",
    showBackground = true,
    widthDp = 393,
)
fun locationPermissionCardPreviewDefault() {
    LocationPermissionCard(state = previewLocationPermissionCard())
}

@Composable
@Preview(
    name = "ManageNotifications — Level 6 Inbox Ready",
    showBackground = true,
    widthDp = 393,
)
fun manageNotificationsPreviewLevel6() {
    ManageNotificationsPane(data = previewManageNotifications(permissionGranted = true))
}
