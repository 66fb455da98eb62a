/*
 * Compose design-time previews of RoutinesNotificationSummaryCard with no-op click handlers. Each
 * preview passes the same literal strings as the section title and description. The three cases
 * differ only in the hasRoutines and hasRoutineNotification flags and in the joined titles string.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Both flags false and an empty titles string: the case with no routines and no notification.
 */
@Preview
@Composable
private fun summaryCardEmptyPreview() {
    RoutinesNotificationSummaryCard(
        hasRoutines = false,
        hasRoutineNotification = false,
        concatenatedRoutineTitles = "",
        sectionTitle = "Notifications:routines",
        sectionDescription = "Notifications:routinesDescriptionText",
        onClickMainToggle = {},
        onClickCard = {}
    )
}

/**
 * The notification flag is on while hasRoutines stays false and the titles stay empty, so the two
 * flags are set independently here.
 */
@Preview
@Composable
private fun summaryCardCollapsedPreview() {
    RoutinesNotificationSummaryCard(
        hasRoutines = false,
        hasRoutineNotification = true,
        concatenatedRoutineTitles = "",
        sectionTitle = "Notifications:routines",
        sectionDescription = "Notifications:routinesDescriptionText",
        onClickMainToggle = {},
        onClickCard = {}
    )
}

/**
 * Routines present with notifications off. The caller joins the titles with a middle dot separator
 * before passing them, because the card takes a single string.
 */
@Preview
@Composable
private fun summaryCardMultiTitlePreview() {
    RoutinesNotificationSummaryCard(
        hasRoutines = true,
        hasRoutineNotification = false,
        concatenatedRoutineTitles = "Running · School Drop Off · Boston Marathon",
        sectionTitle = "Notifications:routines",
        sectionDescription = "Notifications:routinesDescriptionText",
        onClickMainToggle = {},
        onClickCard = {}
    )
}
