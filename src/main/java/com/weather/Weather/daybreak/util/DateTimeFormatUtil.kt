/*
 * Date-formatting contract. formatToEEE and formatToEEEE default gmtOffset to an empty string; the
 * others require it.
 */
package com.weather.Weather.daybreak.util

import java.util.Date

interface DateTimeFormatUtil {

    fun formatToEEE(date: Date?, gmtOffset: String = ""): String

    fun formatToEEEdd(date: Date?, gmtOffset: String): String

    fun formatToEEEE(date: Date?, gmtOffset: String = ""): String

    fun formatToH(date: Date?, gmtOffset: String): String

    fun formatTime(date: Date?, gmtOffset: String): String
}
