/*
 * Compose design-time previews of RoutineNotificationDetailItem built from fixed sample data.
 * Every callback is an empty lambda, so toggling or clicking in the preview changes nothing. The
 * three cases vary the alert status, the location and the routine notification text.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Covers the alert switched on with a single reminder entry.
 */
@Preview
@Composable
private fun runningPreview() {
    RoutineNotificationDetailItem(
        title = "Running",
        locationTitle = "Boston, MA",
        alertStatus = true,
        routineNotificationString = "1 hour before",
        alertText = "Alert",
        onAlertToggled = {},
        onRoutineNotificationClicked = {}
    )
}

/**
 * Covers alertStatus false together with a routine string of None.
 */
@Preview
@Composable
private fun schoolDropOffPreview() {
    RoutineNotificationDetailItem(
        title = "School Drop Off",
        locationTitle = "Cambridge, MA",
        alertStatus = false,
        routineNotificationString = "None",
        alertText = "Alert",
        onAlertToggled = {},
        onRoutineNotificationClicked = {}
    )
}

/**
 * Covers a longer routine string that lists two reminders separated by a comma.
 */
@Preview
@Composable
private fun bostonMarathonPreview() {
    RoutineNotificationDetailItem(
        title = "Boston Marathon",
        locationTitle = "Boston, MA",
        alertStatus = true,
        routineNotificationString = "1 hour before, 1 day before",
        alertText = "Alert",
        onAlertToggled = {},
        onRoutineNotificationClicked = {}
    )
}
