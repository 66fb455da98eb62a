/*
 * Shows one day of allergy and pollen risk as a bar. The label is the short weekday of day, the
 * height is riskLevel over 4, and the colour is colorHex or the background colour.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.util.datetime.DateFormatters

data class DailyAllergyAndPollenModel(
    val day: String?,
    val riskLevel: Int,
    val colorHex: String?,
    val barBackgroundColor: Color,
) : OneBarChartData {

    override val xLabel: String
        get() = DateFormatters.Localized.transformWeekDayFormatShort(day ?: "")

    override val yValue: Double
        get() = riskLevel / 4.0

    override val backgroundColor: Color
        get() = barBackgroundColor

    override val color: Color
        get() {
            colorHex?.also {
                return Color(android.graphics.Color.parseColor(it))
            } ?: run {
                return barBackgroundColor
            }
        }
}
