package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults and constants for the nav pill.
 */
object NavPillDefaults {
    /** Maximum width as a fraction of the available width (57%). */
    const val MaxWidthFraction: Float = 0.57f
    /** The height of the pill. */
    val Height: Dp = 36.dp
}
