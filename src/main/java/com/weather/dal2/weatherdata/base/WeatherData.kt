package com.weather.dal2.weatherdata.base

/**
 * A piece of weather data as a card's stream carries it: [Success] with the [Success.data], or
 * [Error] with what went wrong.
 */
sealed class WeatherData<out T> {
    data class Success<out T>(val data: T) : WeatherData<T>()

    data class Error<out T>(val exception: String) : WeatherData<T>()
}
