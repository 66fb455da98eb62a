/*
 * Turns SDUI Kit hourly and daily forecast data into fixed-length lists of widget rows. Each
 * entry's local ISO time is parsed so that its row carries both the zoned time and its offset.
 * Both builders pad short or absent data with placeholder rows, so the widget always receives the
 * same number of slots.
 */
package com.weather.Weather.widgets.repository

import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.util.datetime.DateParser
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Maps flagship data from SDUI Kit responses to the list format expected by the widget UI.
 * Handles timezone conversion from ISO local date/time to ZoneOffset.
 */
internal object WidgetSduiKitMapper {

    /**
     * Both lists always have exactly these lengths; forecast entries past these counts are
     * ignored.
     */
    private const val HOURLY_SLOT_COUNT = 4
    private const val DAILY_SLOT_COUNT = 5

    fun parseZonedLocal(raw: String?): ZonedDateTime? =
        DateParser.parseZonedFromISO(raw)

    /**
     * Returns the offset ID, such as "+05:30", or "Z" for UTC, and null whenever parsing yields
     * null.
     */
    fun offsetIdOf(raw: String?): String? = parseZonedLocal(raw)?.offset?.id

    fun getHourlyListFromSduiKit(hourly: HourlyForecast360): List<WidgetHourlyListItem> =
        (0 until HOURLY_SLOT_COUNT).map { index ->
            val hourForecast = hourly.hours.getOrNull(index)
            val zonedTime = parseZonedLocal(hourForecast?.validTimeLocal)
            // A missing hour still yields a row, with null offset and time, icon 0 and empty
            // temperature, precipitation and phrase strings.
            WidgetHourlyListItem(
                zonedTime?.offset,
                zonedTime,
                hourForecast?.iconCode ?: 0,
                hourForecast?.temperature?.toString().orEmpty(),
                precip = hourForecast?.precipChance?.toString().orEmpty(),
                hourForecast?.wxPhraseShort.orEmpty(),
            )
        }

    fun getDailyListFromSduiKit(daily: FifteenDayDailyForecast): List<WidgetDailyListItem> =
        (0 until DAILY_SLOT_COUNT).map { index ->
            val day = daily.days.getOrNull(index)
            val zonedTime = parseZonedLocal(day?.validTimeLocal)
            // Day-only icon; for today fall back to night icon when day is absent
            val icon = day?.day?.iconCode
                ?: if (index == 0) day?.night?.iconCode else null
            // A missing day gives a row with null offset and time, icon 0 and empty high and low
            // temperatures.
            WidgetDailyListItem(
                zonedTime?.offset,
                zonedTime,
                icon ?: 0,
                highTemp = day?.temperatureMax?.toString().orEmpty(),
                lowTemp = day?.temperatureMin?.toString().orEmpty(),
            )
        }
}
