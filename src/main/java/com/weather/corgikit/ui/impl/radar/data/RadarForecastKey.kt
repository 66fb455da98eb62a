package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.WeatherParams

/**
 * What the radar forecast is fetched for: the viewed location's lat/lng, the device language and
 * the units preference. A new key (location, language or units change) means a new fetch.
 */
internal data class RadarForecastKey(
    val latLng: String,
    val language: String,
    val units: String,
) {
    val params: WeatherParams = WeatherParams(geocode = latLng, language = language, units = units)

    /** The hourly forecast asks for every hour the 360-hour product serves. */
    val hourlyParams: WeatherParams = params.copy(maxHours = true)
}
