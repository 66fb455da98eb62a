package com.weather.corgikit.ui.stateless

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** App-specific insets measured from window edges. */
data class SafeAreas(
    /** Top inset from the window top edge. */
    val top: Dp = 0.dp,
    /** Bottom inset from the window bottom edge. */
    val bottom: Dp = 0.dp,
    /** Start inset, resolved against the layout direction. */
    val start: Dp = 0.dp,
    /** End inset, resolved against the layout direction. */
    val end: Dp = 0.dp
)
