package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * The hourly list as its previews show it: no forecast days loaded and no hour expanded.
 */
@Composable
internal fun HourlyForecastListPreviewContent() {
    HourlyForecastList(
        days = persistentListOf(),
        expandedHours = persistentSetOf(),
        onHourClick = {},
        expandedStateLabel = "Collapse",
        collapsedStateLabel = "Expand",
    )
}
