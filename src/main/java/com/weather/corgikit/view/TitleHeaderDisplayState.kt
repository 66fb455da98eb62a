/*
 * Holds a title header's maximum and visible heights, both defaulting to zero.
 */
package com.weather.corgikit.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TitleHeaderDisplayState(val maxHeight: Dp = 0.dp, val visibleHeight: Dp = 0.dp) {
    /**
     * For example, a maxHeight of 56.dp and a visibleHeight of 20.dp give 36.dp.
     */
    val notVisibleSpace get() = maxHeight - visibleHeight
}
