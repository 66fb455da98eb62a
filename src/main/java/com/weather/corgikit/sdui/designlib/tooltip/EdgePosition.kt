/*
 * A point along an edge, stored as a fraction plus a Dp offset. Both are snapshot state, so
 * readers update when either changes, and the defaults mean the middle.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class EdgePosition(percent: Float = 0.5f, offset: Dp = 0.dp) {
    var percent by mutableFloatStateOf(percent)
    var offset by mutableStateOf(offset)
}
