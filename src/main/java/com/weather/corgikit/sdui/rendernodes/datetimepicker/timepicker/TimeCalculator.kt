/*
 * Builds a Time for the current moment. It picks 24-hour or 12-hour form from the display setting
 * and attaches translated AM/PM labels only in 12-hour form.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.util.datetime.TimeFormatProvider

import java.util.Calendar

class TimeCalculator(
    private val timeProvider: TimeFormatProvider,
    private val remoteTranslationsProvider: RemoteTranslationsProvider
) {

    fun getCurrentTime(): Time {
        val calendar: Calendar = Calendar.getInstance()
        val minute = calendar.get(Calendar.MINUTE)
        // In 12-hour mode Calendar.HOUR gives 0 for both midnight and noon, and that 0 is shown as
        // 12. For example, 00:15 becomes 12:15 with the AM label.
        val hour = if (timeProvider.is24HourDisplay()) calendar.get(Calendar.HOUR_OF_DAY) else calendar.get(
            Calendar.HOUR).let { if (it == 0) 12 else it }

        val format: String?
        val shortFormat: String?

        if (!timeProvider.is24HourDisplay()){
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                format = remoteTranslationsProvider.string(AM)
                shortFormat = remoteTranslationsProvider.string(SHORTENED_AM)
            } else {
                format = remoteTranslationsProvider.string(PM)
                shortFormat = remoteTranslationsProvider.string(SHORTENED_PM)
            }
        } else {
            // In 24-hour mode both labels are null, so callers must treat them as optional.
            format = null
            shortFormat = null
        }

        return Time(hour, minute, format, shortFormat)
    }

    private companion object {
        const val AM = "Common:am"
        const val PM = "Common:pm"
        const val SHORTENED_AM = "a"
        const val SHORTENED_PM = "p"
    }
}
