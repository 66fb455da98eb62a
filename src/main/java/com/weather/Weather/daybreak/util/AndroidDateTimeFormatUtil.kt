/*
 * Singleton implementation of DateTimeFormatUtil. Every method returns an empty string for a null
 * date. Otherwise it passes the date and GMT offset to TwcDateFormatter for weekday forms or to
 * DateUtil for times and hours.
 */
package com.weather.Weather.daybreak.util

import android.content.Context
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.util.date.DateUtil
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidDateTimeFormatUtil @Inject constructor(private val context: Context) : DateTimeFormatUtil {

    override fun formatTime(date: Date?, gmtOffset: String): String {
        return if (date == null) {
            ""
        } else {
            // Times and hours also take the injected Context, which the static weekday formatters
            // below do not need.
            DateUtil.getUserFormattedTime(date, gmtOffset, context)
        }
    }

    override fun formatToEEE(date: Date?, gmtOffset: String): String {
        return if (date == null) {
            ""
        } else {
            TwcDateFormatter.formatEEE(date, gmtOffset)
        }
    }

    override fun formatToEEEE(date: Date?, gmtOffset: String): String {
        return if (date == null) {
            ""
        } else {
            TwcDateFormatter.formatEEEE(date, gmtOffset)
        }
    }

    override fun formatToEEEdd(date: Date?, gmtOffset: String): String {
        return if (date == null) {
            ""
        } else {
            TwcDateFormatter.formatEEEdd(date, gmtOffset)
        }
    }

    override fun formatToH(date: Date?, gmtOffset: String): String {
        return if (date == null) {
            ""
        } else {
            DateUtil.getFormattedHour(date, gmtOffset, context)
        }
    }
}
