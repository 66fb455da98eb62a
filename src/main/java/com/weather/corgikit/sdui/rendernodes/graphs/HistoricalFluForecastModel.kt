/*
 * One bar of the flu graph: labeled with the report date as MM-dd, sized by the outbreak level
 * divided by 5, and colored from its hex string or left transparent.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatMMdd
import com.weather.util.datetime.DateISO8601

class HistoricalFluForecastModel(
    val reportTimeLocal: DateISO8601,
    val adminDistrict: String,
    val adminDistrictCode: String,
    val fluOutbreakDescription: String,
    val fluOutbreakNumericDescription: Int,
    val colorHex: String?,
    val barBackgroundColor: Color
) : OneBarChartData {
    override val backgroundColor get() = barBackgroundColor
    /**
     * colorHex must be a string android.graphics.Color.parseColor accepts, such as "#RRGGBB". A
     * null colorHex gives a transparent bar.
     */
    override val color: Color
        get() = colorHex?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: Color.Transparent
    override val xLabel: String
        get() = formatMMdd(reportTimeLocal)
    override val yValue: Double
        get() = fluOutbreakNumericDescription / 5.0
}
