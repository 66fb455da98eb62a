/*
 * Fixed sample texts and no-op callbacks drive RoutineLimitReachedModalContent in three private
 * preview composables, with no real app logic behind them. The three texts differ in length and
 * wording: a long version, and two short ones that differ only in whether the body says "activity"
 * or "routine". renderDependencyPreview runs the activity-limit preview inside
 * PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import com.weather.corgikit.di.PreviewDependencyProvider

/**
 * Each preview gets its own pair of empty click and dismiss handlers, so tapping the button or
 * dismissing the modal does nothing.
 */
private fun ignoreLongLimitClick() {}

private fun ignoreLongLimitDismiss() {}

private fun ignoreActivityLimitClick() {}

private fun ignoreActivityLimitDismiss() {}

private fun ignoreRoutineLimitClick() {}

private fun ignoreRoutineLimitDismiss() {}

/**
 * The long texts show how the content lays out when every text field is several times longer than
 * in the short variants.
 */
@Composable
private fun renderLongLimitModalPreview() {
    val texts =
        RoutineLimitReachedModalTexts(
            preTitle = "You have too many activities and routines saved!",
            body = "You've reached the maximum limit of 50 activities that can be tracked at any given time. Please delete or remove an existing routine from your list to add a new one. You can manage your routines from the routines management screen.",
            buttonText = "Go to routine management screen",
        )

    RoutineLimitReachedModalContent(
        texts = texts,
        onButtonClick = ::ignoreLongLimitClick,
        onDismiss = ::ignoreLongLimitDismiss,
    )
}

@Composable
private fun renderActivityLimitModalPreview() {
    val texts =
        RoutineLimitReachedModalTexts(
            preTitle = "Too many activities!",
            body = "You've reached the limit of 50 activities. Please delete an existing activity to add a new one.",
            buttonText = "Manage routines",
        )

    RoutineLimitReachedModalContent(
        texts = texts,
        onButtonClick = ::ignoreActivityLimitClick,
        onDismiss = ::ignoreActivityLimitDismiss,
    )
}

/**
 * Uses the same pre-title and button text as the activity-limit preview; only the body's object
 * word changes.
 */
@Composable
private fun renderRoutineLimitModalPreview() {
    val texts =
        RoutineLimitReachedModalTexts(
            preTitle = "Too many activities!",
            body = "You've reached the limit of 50 activities. Please delete an existing routine to add a new one.",
            buttonText = "Manage routines",
        )

    RoutineLimitReachedModalContent(
        texts = texts,
        onButtonClick = ::ignoreRoutineLimitClick,
        onDismiss = ::ignoreRoutineLimitDismiss,
    )
}

@Composable
private fun renderDependencyPreview() {
    // Composes the activity-limit preview inside PreviewDependencyProvider, so the content runs
    // under whatever that provider sets up.
    PreviewDependencyProvider {
        renderActivityLimitModalPreview()
    }
}
