/*
 * Renders the companion settings row that presents the same roads-above setting as its opposite,
 * roads below weather, followed by a divider. It keeps no separate value: the toggle shows the
 * negated setting and writes back through the roads-above callback.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

internal class RoadsBelowItem(
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onRoadsAboveSelected: (Boolean) -> Unit,
    private val analyticsLogger: AnalyticsLogger,
) {
    context(_: LazyItemScope)
    @Composable
    fun Content() {
        // For the same settings, this row always shows the opposite state of the roads-above row.
        val roadsBelowWeather = !settings.roadsAboveWeather
        val onClick = remember(onRoadsAboveSelected, analyticsLogger) {
            { roadBelowSelected: Boolean ->
                // Roads below weather is the inverse of the roads-above setting
                onRoadsAboveSelected(!roadBelowSelected)
                // The event type follows this row's own state. For example, turning this row on
                // logs ToggleOn even though roads-above is set to false.
                analyticsLogger.logEvent(
                    InteractionEvent(
                        interactionType =
                            if (roadBelowSelected) InteractionEvent.InteractionType.ToggleOn
                            else InteractionEvent.InteractionType.ToggleOff,
                        sectionName = "settings",
                        componentName = "road below weather"
                    )
                )
            }
        }
        ToggleRow(
            "Maps:roadBelowDescription",
            roadsBelowWeather,
            onClick,
            Modifier.testTagId("roadBelowWeather")
        )
        HorizontalDivider(color = appColors.panther10)
    }
}
