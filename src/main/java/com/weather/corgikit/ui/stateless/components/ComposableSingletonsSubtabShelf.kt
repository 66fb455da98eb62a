/*
 * Renders SubtabShelf previews from fixed sample tabs, with selection callbacks that do nothing,
 * so each preview keeps its initial active tab. The four previews cover different cases: long
 * labels with the last tab active, species tabs supplied by previewSpeciesTabs, two tabs where one
 * turns off isDotServed and the container is translucent, and a single tab placed above a line of
 * text.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun previewAllSubtabShelf() {
    val tabs = persistentListOf(
        SubtabShelfTab(label = "Alle", semanticsId = "SubTab_all"),
        SubtabShelfTab(label = "Baumpollen", semanticsId = "SubTab_tree"),
        SubtabShelfTab(label = "Gräserpollen", semanticsId = "SubTab_grass"),
        SubtabShelfTab(label = "Beifußblättriges Traubenkraut", semanticsId = "SubTab_ragweed"),
    )
    // Index 3 selects the last of the four tabs, which has the longest label, and the empty
    // onTabSelected keeps it selected.
    SubtabShelf(tabs = tabs, activeTabIndex = 3, onTabSelected = {})
}

@Composable
internal fun previewSpeciesSubtabShelf() {
    SubtabShelf(
        tabs = previewSpeciesTabs(),
        activeTabIndex = 0,
        onTabSelected = {},
    )
}

@Composable
internal fun previewDayNightSubtabShelf() {
    // Only Day sets isDotServed to false, and Night keeps the parameter's default.
    val tabs = persistentListOf(
        SubtabShelfTab(label = "Day", semanticsId = "SubTab_day", isDotServed = false),
        SubtabShelfTab(label = "Night", semanticsId = "SubTab_night"),
    )
    SubtabShelf(
        tabs = tabs,
        activeTabIndex = 1,
        onTabSelected = {},
        containerColor = appColors.koala50.copy(alpha = 0.6f),
    )
}

@Composable
internal fun previewForecastSubtabShelf() {
    // The Column stacks the one-tab shelf above a text line, so the preview shows where the
    // shelf's space ends.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val tabs = persistentListOf(
            SubtabShelfTab(label = "Forecast", semanticsId = "SubTab_forecast"),
        )
        SubtabShelf(tabs = tabs, activeTabIndex = 0, onTabSelected = {})
        LocalizedText(
            text = "no shelf above this line",
            style = AppTheme.typography.bodyLRegular,
            color = appColors.koala50,
        )
    }
}
