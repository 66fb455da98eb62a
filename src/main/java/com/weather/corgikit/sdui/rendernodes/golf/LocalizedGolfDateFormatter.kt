/*
 * Singleton GolfDateFormatter that passes each date straight to the matching
 * DateFormatters.Localized call, with no formatting of its own.
 */
package com.weather.corgikit.sdui.rendernodes.golf

import com.weather.util.datetime.DateFormatters

import java.time.ZonedDateTime

object LocalizedGolfDateFormatter : GolfDateFormatter {
    override fun formatDayOfWeek(date: ZonedDateTime): String {
        return DateFormatters.Localized.formatE(date)
    }

    override fun formatMonthDay(date: ZonedDateTime): String {
        return DateFormatters.Localized.formatM_d(date)
    }
}
