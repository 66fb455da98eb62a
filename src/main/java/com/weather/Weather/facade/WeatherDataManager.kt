package com.weather.Weather.facade

import com.weather.Weather.locations.LocationManager
import com.weather.commons.facade.CurrentWeatherFacade
import com.weather.commons.facade.DailyWeather
import com.weather.commons.facade.DailyWeatherFacade
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationRepo
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the latest weather data posted on the data bus ([WeatherForLocationRepo]'s stream), the
 * latest of each place too, and gives the older (tablet) screens their facades of it. The facades
 * of the current location's new data are posted on the data bus, where those screens listen.
 */
@Singleton
class WeatherDataManager @Inject constructor() {

    /** The places the facades are asked for. */
    @JvmField
    val locationManager: LocationManager = LocationManager.getInstance()

    /** The weather data posted last; null before any. */
    @Volatile
    var lastWeatherForLocation: WeatherForLocation? = null
        private set

    private val weatherByLocationKey = ConcurrentHashMap<String, WeatherForLocation>()

    private val subscription = WeatherForLocationRepo().weatherStream.subscribe { onWeather(it) }

    private fun onWeather(weather: WeatherForLocation) {
        lastWeatherForLocation = weather
        val location = weather.metadata.location
        weatherByLocationKey[location.locationKey] = weather
        if (location.locationKey == locationManager.currentLocation?.locationKey) {
            DataAccessLayer.BUS.post(getCurrentWeatherFacade(location))
            getDailyWeatherFacade(location)?.let { DataAccessLayer.BUS.post(it) }
        }
    }

    /** The current weather of [location] (an empty one before its data comes or without a place). */
    fun getCurrentWeatherFacade(location: SavedLocation?): CurrentWeatherFacade =
        CurrentWeatherFacade(location, location?.let { weatherByLocationKey[it.locationKey] })

    /** The daily forecast of [location]; null before its data comes or when the data has none. */
    fun getDailyWeatherFacade(location: SavedLocation?): DailyWeatherFacade? {
        val forecast = location?.let { weatherByLocationKey[it.locationKey] }?.dailyForecast ?: return null
        return DailyWeatherFacade(forecast.dailyForecast.map { DailyWeather(it) })
    }
}
