/*
 * Holds the single shared DailyDigestPrefHelper, bound to the fixed file name below.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

object DailyDigestGlobalPref {
    private const val FILE_NAME = "DAILY_DIGEST_BASE_PREFS"

    @JvmStatic
    val instance: DailyDigestPrefHelper = DailyDigestPrefHelper(FILE_NAME)
}
