/*
 * Renders a diagnostics section headed "Log level" with one button for each DiagnosticsPipOption
 * returned by logLevels, grouped into rows. Each button is colored by its option's isEnabled flag.
 * A click passes only the option's name to updateLogLevelValue. No enabled state is held here, so
 * a button's color changes only when logLevels returns options with a different isEnabled.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.resources.AppTheme
import com.weather.resources.pureWhite

/**
 * logLevels is a composable lambda, so it is called during composition and may read state that
 * recomposes this item.
 */
@Composable
internal fun LazyItemScope.PipLogLevelsItem(
    logLevels: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    updateLogLevelValue: (logLevel: String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("Log level", color = pureWhite, style = AppTheme.typography.bodyLBold)
        }
        // Log level buttons are laid out three per row
        logLevels().chunked(3).forEach { levelOptionPair ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // chunked gives lists of at most three, so the last row can hold one or two
                // buttons, and an empty options list shows only the header.
                levelOptionPair.forEach {
                    // Only the container color is set: green for an enabled option and dark gray
                    // for a disabled one.
                    val buttonColors = ButtonDefaults.buttonColors(
                        if (it.isEnabled) Color.Green else Color.DarkGray,
                    )
                    // Keying remember on both the callback and the option rebuilds the click
                    // lambda when either changes, so a click never sends a stale name or calls an
                    // outdated callback.
                    val enableLogLevel = remember(updateLogLevelValue, it) {
                        { updateLogLevelValue(it.name) }
                    }
                    Button(
                        onClick = enableLogLevel,
                        colors = buttonColors,
                    ) {
                        // Long names wrap to at most two lines, because three buttons in a row can
                        // leave each one narrow.
                        Text(
                            text = it.name,
                            color = pureWhite,
                            maxLines = 2,
                            style = AppTheme.typography.bodyMRegular,
                        )
                    }
                }
            }
        }
    }
}
