package com.weather.corgikit.diagnostics.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Selectable capsule chip of the diagnostics tabs (filters of the experiments and weather alerts
 * pages). The text is shown as written; [leadingDot], when given, is drawn before it.
 */
@Composable
fun DiagnosticsFilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingDot: (@Composable () -> Unit)? = null,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        modifier = modifier,
        leadingIcon = leadingDot,
        shape = RoundedCornerShape(DiagnosticsStyle.ChipCorner),
    )
}
