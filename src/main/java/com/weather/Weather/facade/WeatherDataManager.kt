package com.weather.Weather.facade

import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationRepo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the latest weather data posted on the data bus ([WeatherForLocationRepo]'s stream).
 */
@Singleton
class WeatherDataManager @Inject constructor() {

    /** The weather data posted last; null before any. */
    @Volatile
    var lastWeatherForLocation: WeatherForLocation? = null
        private set

    private val subscription = WeatherForLocationRepo().weatherStream.subscribe { lastWeatherForLocation = it }
}
