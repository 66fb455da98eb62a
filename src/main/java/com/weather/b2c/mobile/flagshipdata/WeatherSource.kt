/*
 * Lists the places a WeatherDataType can be fetched from.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * Where to fetch a specific [WeatherDataType] from.
 */
public enum class WeatherSource {
    VIEW_DATA,
    SUN,
    STATIC,
}
