/*
 * Chooses how many historic, current and forecast hours feed the 25-point today chart for a given
 * current hour.
 */
package com.weather.Weather.daybreak.chart

fun getHoursSpec(currentHour: Int): HoursSpec {
    // Hours 0..4 reach back h+17 observations; hour 2 gives 19 historic, the current reading and 5
    // forecast.
    return if (currentHour in 0..4) {
        HoursSpec(
            historicHoursCount = currentHour + 17,
            forecastHoursCount = 24 - (currentHour + 17),
            useCurrentHour = true,
            forecastHoursDropCount = 0
        )
    } else if (currentHour == 5) { // forecast point which matches current hour will be dropped
        HoursSpec(
            historicHoursCount = 0,
            forecastHoursCount = 26,
            forecastHoursDropCount = 1,
            useCurrentHour = false
        )
    } else if (currentHour == 6) { // current hour will not be used
        HoursSpec(
            historicHoursCount = 0,
            forecastHoursCount = 25,
            forecastHoursDropCount = 0,
            useCurrentHour = false
        )
    } else {
        // From hour 7 on, history covers h-7 hours; hour 20 gives 13 historic, the current reading
        // and 11 forecast.
        HoursSpec(
            forecastHoursCount = 24 - (currentHour - 7),
            historicHoursCount = currentHour - 7,
            useCurrentHour = true,
            forecastHoursDropCount = 0
        )
    }
}
