/*
 * Draws a tag option's name in white body text, as a composable invoked with a row scope receiver.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.weather.resources.AppTheme
import com.weather.resources.pureWhite

/**
 * Renders the label for a diagnostics tag option.
 */
private class TagLabel(private val tag: PipSettingsViewModel.DiagnosticsPipOption) {
    @Composable
    operator fun RowScope.invoke() {
        // Long names wrap to at most two lines before being cut off.
        Text(
            text = tag.name,
            color = pureWhite,
            maxLines = 2,
            style = AppTheme.typography.bodyMRegular
        )
    }
}
