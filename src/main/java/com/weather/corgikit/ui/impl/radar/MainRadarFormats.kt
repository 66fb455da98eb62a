/*
 * The app's RadarFormats: interval and day labels through the shared localized date formatters
 * (which follow the 12/24-hour setting and the locale) and weather icons through the shared icon
 * provider.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.util.datetime.DateFormatters
import java.time.ZonedDateTime

/**
 * [RadarFormats] backed by [DateFormatters.Localized] and [WeatherIconResourceProvider].
 */
class MainRadarFormats(
    private val weatherIcons: WeatherIconResourceProvider,
) : RadarFormats {

    /** An interval on the hour shows the hour with its marker (3p); the others hour and minutes (3:15). */
    override fun intervalTime(time: ZonedDateTime, isOnTheHour: Boolean): String =
        if (isOnTheHour) {
            DateFormatters.Localized.formatHourShort(time)
        } else {
            DateFormatters.Localized.formatHourMinuteNoAmPm(time)
        }

    /** The full weekday name, as the daily rows' day-part names are. */
    override fun dayName(time: ZonedDateTime): String = DateFormatters.Localized.formatEEEE(time)

    override fun weatherIcon(iconCode: Int?): Int = weatherIcons.drawable(iconCode)
}
