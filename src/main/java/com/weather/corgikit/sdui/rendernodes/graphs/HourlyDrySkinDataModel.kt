/*
 * Turns one hourly dry-skin forecast entry into a single chart bar: index sets height, hex sets
 * color, local time sets the label.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatHourShort
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeFormatProvider
import java.time.ZoneId

internal data class HourlyDrySkinDataModel(
    val fcstValid: Int,
    val fcstValidLocal: DateISO8601,
    val dayInd: String,
    val num: Int,
    val drySkinIndex: Int,
    val drySkinCategory: String,
    val colorHex: String?,
    val barBackgroundColor: Color,
    val zoneID: ZoneId?,
    val timeFormatProvider: TimeFormatProvider,
) : OneBarChartData {
    override val backgroundColor: Color get() = barBackgroundColor
    /**
     * Converting to Double before dividing keeps fractions, so an index of 7 gives a height of
     * 0.7, not 0.
     */
    override val yValue: Double get() = drySkinIndex.toDouble() / 10
    override val color: Color get() {
        // A null hex falls back to the background color, and a malformed hex makes parseColor
        // throw.
        if (colorHex != null) {
            return Color(android.graphics.Color.parseColor(colorHex))
        }
        return barBackgroundColor
    }

    override val shouldAddIcon: Boolean get() = super.shouldAddIcon

    override val xLabel: String get() = formatHourShort(dateTime = fcstValidLocal)
}
