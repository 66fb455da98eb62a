/*
 * Shows a fixed "no matching page keys" message in medium body text, using the panther color at
 * 60% opacity so it reads as secondary.
 */
package com.weather.corgikit.diagnostics.ui.setupscreens

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
internal fun NoMatchingPageKeysText() {
    LocalizedText(
        text = "No matching page keys found",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther.copy(alpha = 0.6f),
    )
}
