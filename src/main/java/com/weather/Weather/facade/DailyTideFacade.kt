package com.weather.Weather.facade

import com.weather.util.date.DateISO8601

/**
 * The day's tides, in time order: each one's type ("H" high, "L" low) and local time.
 */
class DailyTideFacade(val dailyTideList: List<Tide>) {

    class Tide(val tideType: String?, val validTimeLocal: DateISO8601)
}
