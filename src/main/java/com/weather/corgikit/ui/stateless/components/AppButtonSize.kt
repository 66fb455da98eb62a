/*
 * Pairs each button size with a minimum height and inner padding: Standard is shorter with wider
 * side padding, Large taller with more vertical padding.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AppButtonSize(internal val minHeight: Dp, internal val contentPadding: PaddingValues) {
    Standard(minHeight = 45.dp, contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)),
    Large(minHeight = 48.dp, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
}
