/*
 * Pairs a fill pattern with its colors; by default a gradient with no colors.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.ui.graphics.Color

data class GraphFill(
    var pattern: GraphFillPattern = GraphFillPattern.GRADIENT,
    var colors: List<Color> = listOf(),
)
