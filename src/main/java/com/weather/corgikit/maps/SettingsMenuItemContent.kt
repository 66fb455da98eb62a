/*
 * Draws one row of the radar settings style list. It reads the map style at the given index and
 * marks it selected when its basemap equals the selected style in the settings state. It then
 * shows a style option that reports clicks through a selection handler, followed by a divider.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

class SettingsMenuItemContent(
    private val items: List<Any>,
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onStyleSelected: (MapStyleConfiguration) -> Unit,
    private val analyticsLogger: AnalyticsLogger,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is not a MapStyleConfiguration.
        val item = items[index] as MapStyleConfiguration
        val colorConfig = item.styleConfig
        val isSelected = item.basemap == settings.selectedStyle
        // Keyed on all three inputs, so the click handler is rebuilt only when one of them
        // changes.
        val onClick: () -> Unit = remember(onStyleSelected, item, analyticsLogger) {
            SettingsMenuStyleSelection(onStyleSelected, item, analyticsLogger)
        }
        StyleOption(
            styleConfig = colorConfig,
            isSelected = isSelected,
            onClick = onClick,
            modifier = Modifier.testTagId("${item.basemap.name.lowercase()}Map"),
        )
        HorizontalDivider(color = appColors.panther10)
    }
}
