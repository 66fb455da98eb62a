/*
 * Daily point for category index graphs: keeps a given background color and labels the x axis with
 * the short day name of date.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatDayShort
import java.time.ZoneId
import java.util.Locale

internal data class DailyCategoryIndexDataModel(
    val dailyCategoryIndex: Int,
    val dailyCategoryHour: Long,
    val colorHex: String?,
    private val backGroundColor: Color,
    val zoneID: ZoneId
) : CategoryIndexDataModel(dailyCategoryIndex, dailyCategoryHour, colorHex, zoneID) {
    override val backgroundColor: Color
        get() = backGroundColor

    override val xLabel: String
        get() = formatDayShort(date).replaceFirstChar {
            // Only a lowercase first character is title-cased, in the default locale; other labels
            // pass through unchanged.
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }
}
