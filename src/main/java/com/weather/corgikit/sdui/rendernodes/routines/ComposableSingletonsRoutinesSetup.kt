/*
 * Holds composable pieces for the routines setup screens. The snackbar shows an action button only
 * when its data carries an action label. The overlay dims the whole screen behind a centered
 * spinner. Two previews render the activity selection page. The snackbar path runs from
 * snackbarContent through snackbarActionButton to performSnackbarAction, which hands the click
 * back to the SnackbarData. Both previews build the same eight activity items and pass callbacks
 * that do nothing, and previewForceDarkTheme wraps the dark one in ForceDarkTheme.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.R
import com.weather.resources.AppTheme
import com.weather.resources.ForceDarkTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

@Suppress("unused")
internal object ComposableSingletonsRoutinesSetup {
    /**
     * The RowScope receiver matches the content lambda of TextButton, so this can only be called
     * from inside such a row, as snackbarActionButton does.
     */
    @Composable
    private fun RowScope.invokeTextButtonContent(
        actionLabel: String,
    ) {
        Text(
            text = actionLabel,
            style = AppTheme.typography.bodyMBold,
        )
    }

    @Composable
    internal fun previewForceDarkTheme() {
        ForceDarkTheme {
            activitySelectionPreviewDark()
        }
    }

    @Composable
    internal fun snackbarContent(data: SnackbarData) {
        val actionLabel = data.visuals.actionLabel
        // A null action leaves the Snackbar without an action slot, so a message with no label
        // shows text only; a label such as "Undo" yields a text button reading Undo.
        val actionComposable: (@Composable () -> Unit)? = if (actionLabel != null) {
            {
                snackbarActionButton(data, actionLabel)
            }
        } else {
            null
        }
        Snackbar(
            action = actionComposable,
            content = { snackbarMessageText(data) },
        )
    }

    @Composable
    internal fun AnimatedVisibilityScope.animatedVisibilityContent() {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(enabled = false, onClick = ::noOpVisibilityAction),
            contentAlignment = Alignment.Center,
        ) {
            // Pure white keeps the spinner readable against the dark scrim.
            CircularProgressIndicator(color = appColors.pureWhite)
        }
    }

    @Composable
    internal fun activitySelectionPreview() {
        // The list holds eight items in a fixed display order. The custom entry is the one that
        // differs: its second string uses the Routine prefix instead of ActivityHub, and it shows
        // the horizontal overflow icon instead of an activity drawable.
        val items = persistentListOf(
            RoutinesActivityItem(
                "running",
                "ActivityHub:running",
                R.drawable.activity_running,
                RoutinesActivityColors.running,
            ),
            RoutinesActivityItem(
                "walking",
                "ActivityHub:walking",
                R.drawable.activity_walking,
                RoutinesActivityColors.walking,
            ),
            RoutinesActivityItem(
                "hiking",
                "ActivityHub:hiking",
                R.drawable.activity_hiking,
                RoutinesActivityColors.hiking,
            ),
            RoutinesActivityItem(
                "golf",
                "ActivityHub:golf",
                R.drawable.activity_golf,
                RoutinesActivityColors.golf,
            ),
            RoutinesActivityItem(
                "cycling",
                "ActivityHub:cycling",
                R.drawable.activity_cycling,
                RoutinesActivityColors.cycling,
            ),
            RoutinesActivityItem(
                "tennis",
                "ActivityHub:tennis",
                R.drawable.activity_tennis,
                RoutinesActivityColors.tennis,
            ),
            RoutinesActivityItem(
                "gardening",
                "ActivityHub:gardening",
                R.drawable.activity_gardening,
                RoutinesActivityColors.gardening,
            ),
            RoutinesActivityItem(
                "custom",
                "Routine:customActivity",
                R.drawable.ic_overflow_menu_horizontal,
                RoutinesActivityColors.customActivity,
            ),
        )
        // Arguments are positional, so their order must match the parameter list of
        // RoutinesActivitySelectionPage. The two method references discard what they receive,
        // which keeps the preview inert when an item or the other action is used.
        RoutinesActivitySelectionPage(
            "Routine:newActivity",
            items,
            "Routine:routineActivityFooter",
            "Back",
            ComposableSingletonsRoutinesSetup::ignoreActivityItemClick,
            ComposableSingletonsRoutinesSetup::noOpAction
        )
    }

    private fun ignoreActivityItemClick(item: RoutinesActivityItem) {
        // No-op callback.
    }

    private fun noOpAction() {
        // No-op callback.
    }

    @Composable
    internal fun activitySelectionPreviewDark() {
        // This list duplicates the one in activitySelectionPreview; editing one list does not
        // change the other, so both previews must be kept in step by hand.
        val items = persistentListOf(
            RoutinesActivityItem(
                "running",
                "ActivityHub:running",
                R.drawable.activity_running,
                RoutinesActivityColors.running,
            ),
            RoutinesActivityItem(
                "walking",
                "ActivityHub:walking",
                R.drawable.activity_walking,
                RoutinesActivityColors.walking,
            ),
            RoutinesActivityItem(
                "hiking",
                "ActivityHub:hiking",
                R.drawable.activity_hiking,
                RoutinesActivityColors.hiking,
            ),
            RoutinesActivityItem(
                "golf",
                "ActivityHub:golf",
                R.drawable.activity_golf,
                RoutinesActivityColors.golf,
            ),
            RoutinesActivityItem(
                "cycling",
                "ActivityHub:cycling",
                R.drawable.activity_cycling,
                RoutinesActivityColors.cycling,
            ),
            RoutinesActivityItem(
                "tennis",
                "ActivityHub:tennis",
                R.drawable.activity_tennis,
                RoutinesActivityColors.tennis,
            ),
            RoutinesActivityItem(
                "gardening",
                "ActivityHub:gardening",
                R.drawable.activity_gardening,
                RoutinesActivityColors.gardening,
            ),
            RoutinesActivityItem(
                "custom",
                "Routine:customActivity",
                R.drawable.ic_overflow_menu_horizontal,
                RoutinesActivityColors.customActivity,
            ),
        )
        // This call differs from the light preview only in the names of its no-op callbacks; the
        // dark look comes from previewForceDarkTheme.
        RoutinesActivitySelectionPage(
            "Routine:newActivity",
            items,
            "Routine:routineActivityFooter",
            "Back",
            ComposableSingletonsRoutinesSetup::ignoreActivitySelected,
            ComposableSingletonsRoutinesSetup::noOpDismiss,
        )
    }

    private fun ignoreActivitySelected(item: RoutinesActivityItem) {
        // No-op callback.
    }

    private fun noOpDismiss() {
        // No-op callback.
    }

    @Composable
    private fun snackbarActionButton(
        data: SnackbarData,
        actionLabel: String,
    ) {
        // The onClick lambda captures data, so a click reports to the SnackbarData of this
        // particular snackbar.
        TextButton(onClick = { performSnackbarAction(data) }) { invokeTextButtonContent(actionLabel) }
    }

    private fun performSnackbarAction(data: SnackbarData) {
        // On SnackbarData this completes the pending showSnackbar call with an action-performed
        // result and dismisses the snackbar.
        data.performAction()
    }

    @Composable
    private fun snackbarMessageText(data: SnackbarData) {
        // The message is always shown; the action label, when present, appears separately in the
        // action slot.
        Text(text = data.visuals.message)
    }

    private fun noOpVisibilityAction() {
        // Intentionally empty; the overlay consumes taps while it is visible.
    }
}
