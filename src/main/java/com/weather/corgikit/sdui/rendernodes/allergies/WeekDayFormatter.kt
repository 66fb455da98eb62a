/*
 * Turns a ZonedDateTime into display text; each implementation picks the format.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import java.time.ZonedDateTime

interface WeekDayFormatter {
    fun format(date: ZonedDateTime): String
}
