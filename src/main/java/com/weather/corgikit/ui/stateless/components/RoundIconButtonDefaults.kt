/*
 * Default dimensions for RoundIconButton's circle and icon.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RoundIconButtonDefaults {
    val Size: Dp = 36.dp
    val IconSize: Dp = 24.dp
}
