/*
 * Immutable display snapshot: flags default to false, header height to zero, and changes need
 * copy.
 */
package com.weather.corgikit.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class IMDisplayState(
    val displayed: Boolean = false,
    val headerHeight: Dp = 0.dp,
    val loadingComplete: Boolean = false,
    val backfillShown: Boolean = false
)
