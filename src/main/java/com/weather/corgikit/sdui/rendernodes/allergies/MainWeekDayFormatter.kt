package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.util.datetime.DateFormatters
import java.time.ZonedDateTime

/** The short weekday name of the date in its own zone, in the device language (e.g. "Sat"). */
class MainWeekDayFormatter : WeekDayFormatter {
    override fun format(date: ZonedDateTime): String = DateFormatters.Localized.formatWeekDayShort(date)
}
