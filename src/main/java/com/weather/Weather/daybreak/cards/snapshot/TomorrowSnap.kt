/*
 * Picks a background drawable for tomorrow's snapshot by using the sky code from
 * getTomorrowSkyCode as a position in a fixed list of drawables. That list is the only state, and
 * it never changes after construction.
 */
package com.weather.Weather.daybreak.cards.snapshot

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.getTomorrowSkyCode
import com.weather.dal2.weatherdata.DailyForecast

import javax.inject.Inject

class TomorrowSnap @Inject constructor() {

    /**
     * Holds 48 entries, so the valid indexes are 0 through 47; each trailing number marks the
     * index of the entry it follows. For example, index 13 gives the snow drawable and index 23
     * gives the clear one.
     */
    private val backgroundMap = listOf(
        R.drawable.ic_twc_snap_la_thunderstorm,
        R.drawable.ic_twc_snap_la_thunderstorm,
        R.drawable.ic_twc_snap_la_thunderstorm,
        R.drawable.ic_twc_snap_la_thunderstorm,
        R.drawable.ic_twc_snap_la_thunderstorm, //4

        R.drawable.ic_twc_snap_la_snow,
        R.drawable.ic_twc_snap_la_ice,
        R.drawable.ic_twc_snap_la_rain,
        R.drawable.ic_twc_snap_la_ice, //8

        R.drawable.ic_twc_snap_la_rain,
        R.drawable.ic_twc_snap_la_ice,
        R.drawable.ic_twc_snap_la_rain,
        R.drawable.ic_twc_snap_la_rain, //12

        R.drawable.ic_twc_snap_la_snow, //13
        R.drawable.ic_twc_snap_la_snow,
        R.drawable.ic_twc_snap_la_snow,
        R.drawable.ic_twc_snap_la_snow,

        R.drawable.ic_twc_snap_la_ice, //17
        R.drawable.ic_twc_snap_la_ice,

        R.drawable.ic_twc_snap_la_foggy, //19
        R.drawable.ic_twc_snap_la_foggy,
        R.drawable.ic_twc_snap_la_foggy,
        R.drawable.ic_twc_snap_la_foggy,

        R.drawable.ic_twc_snap_la_clear, //23
        R.drawable.ic_twc_snap_la_clear,

        R.drawable.ic_twc_snap_la_snow, //25

        R.drawable.ic_twc_snap_la_cloudy,
        R.drawable.ic_twc_snap_la_mostly_cloudy,
        R.drawable.ic_twc_snap_la_mostly_cloudy,
        R.drawable.ic_twc_snap_la_partly_cloudy,
        R.drawable.ic_twc_snap_la_partly_cloudy,

        R.drawable.ic_twc_snap_la_clear, //31
        R.drawable.ic_twc_snap_la_clear,
        R.drawable.ic_twc_snap_la_clear,
        R.drawable.ic_twc_snap_la_clear,

        R.drawable.ic_twc_snap_la_ice, //35

        R.drawable.ic_twc_snap_la_clear,
        R.drawable.ic_twc_snap_la_thunderstorm,
        R.drawable.ic_twc_snap_la_thunderstorm,

        R.drawable.ic_twc_snap_la_rain, //39
        R.drawable.ic_twc_snap_la_rain,
        R.drawable.ic_twc_snap_la_rain,

        R.drawable.ic_twc_snap_la_snow, //42
        R.drawable.ic_twc_snap_la_snow,
        R.drawable.ic_twc_snap_la_clear,
        R.drawable.ic_twc_snap_la_rain, //45
        R.drawable.ic_twc_snap_la_snow, //46
        R.drawable.ic_twc_snap_la_rain //47
    )

    /**
     * Reads the list directly with no range check, so a code below 0 or above 47 throws
     * IndexOutOfBoundsException instead of falling back to a default. What a null forecast yields
     * is left to getTomorrowSkyCode.
     */
    fun getBackground(dailyForecast: DailyForecast?): Int {
        val index = getTomorrowSkyCode(dailyForecast)
        return backgroundMap[index]
    }

}
