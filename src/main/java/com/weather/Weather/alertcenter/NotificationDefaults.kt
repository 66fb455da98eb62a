package com.weather.Weather.alertcenter

import java.util.Calendar

/**
 * The schedules an alert gets when the user turns it on without choosing one (UPSx notification
 * schedules: days of the week as Calendar numbers, hours of the day 0 to 23).
 */
object NotificationDefaults {

    /** Every day of the week, Sunday to Saturday. */
    @JvmField
    val ALL_DAYS: List<Int> = (Calendar.SUNDAY..Calendar.SATURDAY).toList()

    /** The daily digest comes once a day, in the morning (7 am). */
    @JvmField
    val DAILY_DIGEST_HOURS: List<Int> = listOf(7)
}
