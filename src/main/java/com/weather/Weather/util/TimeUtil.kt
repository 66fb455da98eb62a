/*
 * Turns a GMT offset string such as "+05:30" into a TimeZone.
 */
package com.weather.Weather.util

import java.util.TimeZone

class TimeUtil {

    companion object {
        fun offsetStringToTimeZone(timeOffset: String): TimeZone {
        // An id that Java cannot parse gives the plain GMT zone.
        return TimeZone.getTimeZone("GMT$timeOffset")
    }
    }
}
