/*
 * Always reports a 24-hour time display, without consulting any setting.
 */
package com.weather.corgikit.di

import com.weather.util.datetime.TimeFormatProvider

object PreviewTimeFormatProvider : TimeFormatProvider {
    override fun is24HourDisplay(): Boolean {
        return true
    }
}
