/*
 * Shows NavBarButtonCombo in previews with fixed button sets: an icon plus a text button, two icon
 * buttons, and a single icon button. Each preview builds an immutable persistentListOf of
 * NavBarButton values whose click lambdas do nothing, so tapping in a preview changes no state. A
 * button carries either an icon drawable or a text label, and each has its own contentDescription
 * and testTag.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Differs from the next preview only by isOnPrimarySurface = true on the bell button, so the two
 * can be compared side by side.
 */
@IconPreviews
@Composable
private fun NavBarButtonComboPreview() {
    NavBarButtonCombo(
        buttons = persistentListOf(
            NavBarButton(
                icon = R.drawable.ic_notification_bell,
                contentDescription = "Notifications",
                testTag = "notificationButton",
                isOnPrimarySurface = true,
                onClick = { /* no-op preview */ },
            ),
            NavBarButton(
                text = "I",
                contentDescription = "Profile",
                testTag = "profileButton",
                onClick = { /* no-op preview */ },
            ),
        ),
    )
}

/**
 * This is the same bell and profile pair without isOnPrimarySurface, so the bell uses that
 * parameter's default value.
 */
@IconPreviews
@Composable
private fun NavBarButtonComboNotificationsAndProfilePreview() {
    NavBarButtonCombo(
        buttons = persistentListOf(
            NavBarButton(
                icon = R.drawable.ic_notification_bell,
                contentDescription = "Notifications",
                testTag = "notificationButton",
                onClick = { /* no-op preview */ },
            ),
            NavBarButton(
                text = "I",
                contentDescription = "Profile",
                testTag = "profileButton",
                onClick = { /* no-op preview */ },
            ),
        ),
    )
}

/**
 * Both buttons here are icons and neither has text, which shows the combo with no text button in
 * it.
 */
@IconPreviews
@Composable
private fun NavBarButtonComboNotificationsAndSettingsPreview() {
    NavBarButtonCombo(
        buttons = persistentListOf(
            NavBarButton(
                icon = R.drawable.ic_notification_bell,
                contentDescription = "Notifications",
                testTag = "notificationButton",
                onClick = { /* no-op preview */ },
            ),
            NavBarButton(
                icon = R.drawable.ic_settings,
                contentDescription = "Settings",
                testTag = "profileButton",
                onClick = { /* no-op preview */ },
            ),
        ),
    )
}

/**
 * A single-element list shows how the combo renders when it has only one button.
 */
@IconPreviews
@Composable
private fun NavBarButtonComboSettingsOnlyPreview() {
    NavBarButtonCombo(
        buttons = persistentListOf(
            NavBarButton(
                icon = R.drawable.ic_settings,
                contentDescription = "Settings",
                testTag = "profileButton",
                onClick = { /* no-op preview */ },
            ),
        ),
    )
}
