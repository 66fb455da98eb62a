@file:JvmName("TrendingConditionsPresenterKt")

package com.weather.Weather.daybreak.trending

import com.weather.dal2.weatherdata.HistoricalConditionsHourlyItem
import com.weather.dal2.weatherdata.HourlyForecastItem

import java.util.concurrent.TimeUnit

/**
 * find first non-null item in historical list and verify whether data is contiguous
 * @param forecastHours trending data
 * @param historicalHours historical data
 * @return 0 if the first non-null historical hour is contiguous with the trending data, else 1
 */
fun getFirstHistoricalIndex(forecastHours: List<HourlyForecastItem>, historicalHours: List<HistoricalConditionsHourlyItem?>): Int {
    // find first non-null index in historical data
    val firstIndex = historicalHours.indexOfFirst { it != null }

    // without any non-null historical value the result is 1
    val startFromIndex = when {
        firstIndex != -1 -> {
           // The expected gap is firstIndex + 2 hours, e.g. firstIndex 1 gives 3 h = 10,800,000
           // ms.
           val millis = TimeUnit.HOURS.toMillis(firstIndex.toLong() + 2L) // expected gap for contiguous data
            // The !! cannot fail because firstIndex points at a non-null entry. Only an exact
            // millisecond match counts as contiguous.
            if (forecastHours.first().validTimeLocal.dateInMS!! - historicalHours[firstIndex]!!.validTimeLocal.dateInMS!! == millis) 0 else 1
        }
        else -> 1
    }
    return startFromIndex
}
