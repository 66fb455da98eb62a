package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default sizing for [NavBarButton]: 36dp button containing a 16dp icon
 * with 8dp spacing.
 */
object NavBarButtonDefaults {
    /**
     * 36dp minus the 16dp icon leaves 20dp of room around it.
     */
    val Size: Dp = 36.dp
    val IconSize: Dp = 16.dp
    val Spacing: Dp = 8.dp
}
