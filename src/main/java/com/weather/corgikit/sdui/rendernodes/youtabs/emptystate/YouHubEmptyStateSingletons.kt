/*
 * Two composables that each lay out one YouHubEmptyCard with fixed English text, top-start aligned
 * in a column padded 24 dp on every side.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Passes only a title, so the card's description parameter takes whatever default YouHubEmptyCard
 * declares for it.
 */
@Composable
internal fun renderCreateActivityEmptyState() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        YouHubEmptyCard(
            titleKey = "Create an activity.",
        )
    }
}

/**
 * Same column layout as the single-activity version, but the card also gets a description string
 * alongside the title.
 */
@Composable
internal fun renderCreateActivitiesEmptyState() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        YouHubEmptyCard(
            titleKey = "Create activities and travel plans here.",
            subtitleKey = "Created activities and flights will show up here, keeping you up to date on the forecasts and alerts that matter to you!",
        )
    }
}
