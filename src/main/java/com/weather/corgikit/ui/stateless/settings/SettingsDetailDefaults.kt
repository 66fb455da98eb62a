/*
 * Shared constants for settings detail screens: a pure white header content color and 64 dp of
 * bottom content padding.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.ui.unit.dp
import com.weather.resources.LightColors

internal object SettingsDetailDefaults {
    val HeaderContentColor = LightColors.pureWhite
    val ContentBottomPadding = 64.dp
}
