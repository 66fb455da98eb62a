/*
 * Adapts one hourly UV forecast entry to the OneBarChartData contract so a single bar chart can
 * draw it. The bar's fill comes from uvIndex, its color from an optional hex string, and its label
 * from the local forecast time.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatHourShort
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeFormatProvider
import java.time.ZoneId

data class HourlySunburnModel(
    val fcstValid: Int,
    val fcstValidLocal: DateISO8601,
    val num: Int,
    val dow: String,
    val dayInd: String,
    val uvIndex: Int,
    val uvDesc: String,
    val uvWarning: Int,
    val uvIndexRaw: Double,
    val colorHex: String?,
    val barBackgroundColor: Color,
    val zoneID: ZoneId?,
    val timeFormatProvider: TimeFormatProvider
) : OneBarChartData {

    override val backgroundColor: Color
        get() = barBackgroundColor

    override val color: Color
        get() = when (val colorHexString = colorHex) {
            // With no hex string the bar uses the background color, so the filled part blends into
            // the track; a malformed hex string makes parseColor throw.
            null -> barBackgroundColor
            else -> Color(android.graphics.Color.parseColor(colorHexString))
        }

    override val xLabel: String
        get() = formatHourShort(fcstValidLocal)

    // UV index scaled against a maximum of 11
    override val yValue: Double
        get() = uvIndex / 11.0
}
