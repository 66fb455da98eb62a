/*
 * Renders one settings-list row whose toggle shows the radar setting for drawing roads above the
 * weather layer, followed by a divider. Flipping the toggle passes the new value to the caller's
 * callback and then logs a toggle-on or toggle-off interaction event for analytics.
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

internal class RoadsAboveItem(
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onRoadsAboveSelected: (Boolean) -> Unit,
    private val analyticsLogger: AnalyticsLogger
) {
    context(_: LazyItemScope)
    @Composable
    fun Content() {
        val roadsAboveWeather = settings.roadsAboveWeather
        // The handler is remembered keyed on the callback and logger, so recomposition reuses the
        // same lambda until either of them changes. The setting callback runs before the analytics
        // event is logged.
        val onClick = remember(onRoadsAboveSelected, analyticsLogger) {
            { roadAboveSelected: Boolean ->
                onRoadsAboveSelected(roadAboveSelected)
                analyticsLogger.logEvent(
                    InteractionEvent(
                        interactionType =
                            if (roadAboveSelected) InteractionEvent.InteractionType.ToggleOn
                            else InteractionEvent.InteractionType.ToggleOff,
                        sectionName = "settings",
                        componentName = "road above weather"
                    )
                )
            }
        }
        ToggleRow(
            "Maps:roadAboveDescription",
            roadsAboveWeather,
            onClick,
            Modifier.testTagId("roadAboveWeather")
        )
        HorizontalDivider(color = appColors.panther10)
    }
}
