/*
 * Turns one hourly stargazing forecast into a bar for a one-bar chart. The index sets the bar
 * height, the local forecast time gives the hour label, and the highest index flags an icon.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatHourShort
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarChartData
import com.weather.util.datetime.DateISO8601

data class StargazingDataModel(
    val fcstValidLocal: DateISO8601,
    val stargazingIndex: Int,
    override val color: Color,
    override val backgroundColor: Color
) : OneBarChartData {
    override val yValue: Double
        get() {
            // For example, index 2 gives a height of 0.5. Any value outside 1 to 3, such as 0 or
            // 4, gets the minimal 0.01.
            return when (stargazingIndex) {
                1 -> 0.15
                2 -> 0.5
                3 -> 0.9
                else -> 0.01
            }
        }

    override val xLabel: String
        get() {
            val hour = formatHourShort(fcstValidLocal)
            return hour
        }

    /**
     * Only index 3, the tallest bar at 0.9, asks for an icon.
     */
    override val shouldAddIcon: Boolean
        get() = stargazingIndex == 3
}
