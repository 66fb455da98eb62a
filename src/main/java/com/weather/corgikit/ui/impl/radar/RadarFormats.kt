/*
 * Declares the time formatting and weather-icon lookup RadarRoute needs, all derived from
 * ZonedDateTime values or nullable icon codes.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.annotation.DrawableRes

import java.time.ZonedDateTime

/**
 * Small formatting/resource dependencies [RadarRoute] needs.
 */
interface RadarFormats {

    fun intervalTime(time: ZonedDateTime, isOnTheHour: Boolean): String

    fun dayName(time: ZonedDateTime): String

    @DrawableRes
    fun weatherIcon(iconCode: Int?): Int
}
