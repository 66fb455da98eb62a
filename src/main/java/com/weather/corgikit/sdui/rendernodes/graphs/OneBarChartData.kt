package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color

/**
 * Contract for a single bar: fill fraction, colors and label. shouldAddIcon stays false unless
 * overridden.
 */
interface OneBarChartData  {
    // Indicates how much the bar should be filled. 0 -> No Fill | 1 -> TotalFill.
    val yValue: Double

    // corresponds to the color of the bar
    val color: Color

    // Corresponds to the color of the background of the bar (unfilled side)
    val backgroundColor: Color

    // Label text of the bar
    val xLabel: String

    // Whether an icon should be added to the bar
    val shouldAddIcon: Boolean
        get() = false
}
