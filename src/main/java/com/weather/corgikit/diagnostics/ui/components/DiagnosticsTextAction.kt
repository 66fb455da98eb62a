package com.weather.corgikit.diagnostics.ui.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Text-only action of the diagnostics tabs (a section header's trailing action, a row's
 * "Remove"). The text is shown as written.
 */
@Composable
fun DiagnosticsTextAction(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text)
    }
}
