/*
 * Renders the hint text for the page-key search field, with the same dimmed panther style as the
 * no-match message.
 */
package com.weather.corgikit.diagnostics.ui.setupscreens

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
internal fun SearchPageKeysPlaceholder() {
    LocalizedText(
        text = "Search page keys...",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther.copy(alpha = 0.6f),
    )
}
