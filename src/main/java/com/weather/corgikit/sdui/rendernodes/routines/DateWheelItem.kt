/*
 * Pairs a LocalDate with the string displayed for that date.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import java.time.LocalDate

data class DateWheelItem(val date: LocalDate, val displayText: String)
