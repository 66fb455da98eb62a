/*
 * Holds the horizontal and bottom spacing, both 16 dp, for the Hourly screen overlay.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HourlyScreenDefaults {
    val OverlayHorizontalSpacing: Dp = 16.dp
    val OverlayBottomSpacing: Dp = 16.dp
}
