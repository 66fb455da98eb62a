package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * colors must be non-empty, width is in dp, and dashAlpha only affects DASH. breakBefore leaves
 * out the segment from the first point to the second, so the line starts anew at this column.
 */
data class GraphStroke(
    var pattern: GraphStrokePattern = GraphStrokePattern.SOLID_MARKS,
    var colors: List<Color> = listOf(Color.Black),
    var width: Int = 1,
    var emphasizeMarker: Boolean = false,
    var hideMarker: Boolean = false,
    var dashLeadIn: Boolean = false,
    var dashAlpha: Float = 1f,
    var haloGap: Dp = 2.dp,
    var breakBefore: Boolean = false,
)
