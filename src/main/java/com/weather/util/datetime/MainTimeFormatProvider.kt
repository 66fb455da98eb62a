package com.weather.util.datetime

import android.content.Context
import android.text.format.DateFormat

/**
 * An implementation of the [TimeFormatProvider] class to provide whether a time format should be
 * in 24-hour or 12-hour
 *
 * @param context The context for reading device settings for locale and calendar
 */
class MainTimeFormatProvider(private val context: Context) : TimeFormatProvider {
    /**
     * Follows the device's 24-hour setting, so the result can change while the app runs.
     */
    override fun is24HourDisplay(): Boolean = DateFormat.is24HourFormat(context)
}
