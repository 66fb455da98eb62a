package com.weather.corgikit.diagnostics.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Pill-shaped button of the diagnostics tabs: a filled button for the main action of a row, an
 * outlined one otherwise. The title is shown as written, not looked up as a translation key.
 */
@Composable
fun DiagnosticsPillButton(
    title: String,
    modifier: Modifier = Modifier,
    filled: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(DiagnosticsStyle.PillCorner)
    if (filled) {
        Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape) {
            Text(title)
        }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape) {
            Text(title)
        }
    }
}
