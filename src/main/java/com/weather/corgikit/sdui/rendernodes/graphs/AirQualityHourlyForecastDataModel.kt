/*
 * Turns one hour of air-quality forecast into a single chart bar through OneBarChartData. The
 * label is the short hour of validTimeGmt in zoneID. The height is the category index divided by a
 * maximum picked from the scale name. The colour comes from colorHex when it is set, otherwise
 * from the bar background colour.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.formatHourShort
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeFormatProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

data class AirQualityHourlyForecastDataModel(
    val airQualityIndex: Double,
    val airQualityCategory: String,
    val airQualityCategoryIndex: Int,
    val airQualityCategoryIndexColor: String,
    val primaryPollutant: String,
    val validTimeGmt: Long,
    var colorHex: String? = null,
    val scale: String?,
    val zoneID: ZoneId,
    val timeFormatProvider: TimeFormatProvider,
    val barBackgroundColor: Color,
) : OneBarChartData {
    val date: DateISO8601
        get() {
            // validTimeGmt is read as epoch seconds, not milliseconds.
            val instant: Instant = Instant.ofEpochSecond(validTimeGmt)
            val time = ZonedDateTime.ofInstant(instant, zoneID)
            return DateISO8601(time)
        }

    override val xLabel: String
        get() = formatHourShort(date)

    override val yValue: Double
        get() = airQualityCategoryIndex.toDouble() / maxAirQualityIndex

    override val backgroundColor: Color
        get() = barBackgroundColor

    override val color: Color
        get() {
            colorHex?.also {
                // parseColor throws on a string it cannot read, so a malformed colorHex does not
                // fall back to the background.
                return Color(android.graphics.Color.parseColor(it))
            } ?: run {
                return barBackgroundColor
            }
        }

    private fun calculateMaxAirQualityIndex(scale: String?): Double {
        return when (scale) {
            "DAQI", "ATMO" -> 10.0
            "IMECA", "UBA", "CAQI" -> 5.0
            "NAQI", "EPA", "HJ6332012" -> 6.0
            else -> 6.0 // fallback
        }
    }

    private val maxAirQualityIndex: Double
        get() = calculateMaxAirQualityIndex(scale)
}
