package com.weather.util.datetime

import java.time.ZonedDateTime

/**
 * This has the same simple name as java.time.format.DateTimeFormatter, so implementers name that
 * one in full.
 */
interface DateTimeFormatter {
    /**
     * use this function to render date into the specific applied format
     */
    fun toText(date: ZonedDateTime): String
}
