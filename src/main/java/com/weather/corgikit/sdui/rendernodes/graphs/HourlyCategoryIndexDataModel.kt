/*
 * Wraps an hourly category reading for the base category model, passing its index, hour, color hex
 * and zone up, while supplying a fixed background color and an hour-of-day axis label.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatHourShort
import java.time.ZoneId

internal data class HourlyCategoryIndexDataModel(
    private val hourlyCategoryIndex: Int,
    private val hourlyCategoryHour: Long,
    private val colorHex: String?,
    private val backGroundColor: Color,
    private val zoneID: ZoneId,
) : CategoryIndexDataModel(
    categoryIndex = hourlyCategoryIndex,
    categoryHour = hourlyCategoryHour,
    colorHex = colorHex,
    zoneID = zoneID,
) {
    override val backgroundColor: Color get() = backGroundColor
    /**
     * Labels the bar with the short hour of the date exposed by the parent class.
     */
    override val xLabel: String get() = formatHourShort(this.date)
}
