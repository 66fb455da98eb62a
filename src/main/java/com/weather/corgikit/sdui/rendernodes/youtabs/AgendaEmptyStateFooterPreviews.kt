/*
 * Renders AgendaEmptyStateFooter samples, each padded 16dp horizontally and 24dp vertically and
 * given a key-shaped titleText and subTitleText together with literal replacement strings. The
 * long variant keeps the same title key but lengthens both replacement strings. The dark variant
 * reuses the activities sample inside ForceDarkTheme instead of repeating its arguments.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.ForceDarkTheme

@Composable
private fun renderShortEmptyStateFooter() {
    // Differs from renderActivitiesEmptyStateFooter only in its subtitle key; the title key and
    // both replacement strings match.
    AgendaEmptyStateFooter(
        titleText = "Routine:youHub.agenda.noMoreEvents.title",
        subTitleText = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        titleReplacement = "Clear skies in your future",
        subTitleReplacement = "No other scheduled activities",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

@Composable
private fun renderLongEmptyStateFooter() {
    AgendaEmptyStateFooter(
        titleText = "Routine:youHub.agenda.noMoreEvents.title",
        subTitleText = "Routine:agendaFooterSubtitleActivities",
        titleReplacement = "Clear skies in your future for the next two weeks",
        subTitleReplacement = "No other scheduled activities within the current forecast window, so check back later",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

@Composable
private fun renderDarkThemeEmptyStateFooter() {
    // Delegates to renderActivitiesEmptyStateFooter, so any edit to that sample's arguments also
    // carries over to this one.
    ForceDarkTheme {
        renderActivitiesEmptyStateFooter()
    }
}

@Composable
private fun renderActivitiesEmptyStateFooter() {
    AgendaEmptyStateFooter(
        titleText = "Routine:youHub.agenda.noMoreEvents.title",
        subTitleText = "Routine:agendaFooterSubtitleActivities",
        titleReplacement = "Clear skies in your future",
        subTitleReplacement = "No other scheduled activities",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}
