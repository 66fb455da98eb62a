/*
 * Base for chart bars that show a category index at one hour, with subclasses supplying the rest
 * of OneBarChartData. The hour is epoch seconds shown in zoneID. The height is the index over 10,
 * and the colour is colorHex or transparent.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import android.graphics.Color
import com.weather.util.datetime.DateISO8601
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

abstract class CategoryIndexDataModel(
    private val categoryIndex: Int,
    private val categoryHour: Long, // epoch seconds
    private val colorHex: String?,
    private val zoneID: ZoneId,
) : OneBarChartData {

    /**
     * The category hour as a date in [zoneID].
     */
    val date: DateISO8601
        get() {
            val instant: Instant = Instant.ofEpochSecond(categoryHour)
            val time = ZonedDateTime.ofInstant(instant, zoneID)
            return DateISO8601(time)
        }


    override val yValue: Double
        get() = categoryIndex / 10.0

    override val color: androidx.compose.ui.graphics.Color
        get() {
            colorHex?.let {
                return androidx.compose.ui.graphics.Color(Color.parseColor(it))
            } ?: run {
                return androidx.compose.ui.graphics.Color.Transparent
            }
        }
}
