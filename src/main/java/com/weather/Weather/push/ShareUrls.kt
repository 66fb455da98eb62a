/*
 * Holds share URL templates, one per alert kind, each ending in a %s slot to be filled with a
 * format call. Every default is derived from baseUrl, and the ten kinds after
 * significantWeatherDefaultUrl reuse that value.
 */
package com.weather.Weather.push

data class ShareUrls(
    val baseUrl: String = "https://skycast.example",
    val pollen: String = "${baseUrl}/health/pollen/forecast/%s",
    val severeAlert: String = "${baseUrl}/weather/today/%s",
    val rainSnow: String = "${baseUrl}/weather/today/%s",
    val realTimeRain: String = "${baseUrl}/weather/map/interactive/l/%s",
    val significantWeatherDefaultUrl: String = "${baseUrl}/weather/today/%s",
    val thunderstorm: String = significantWeatherDefaultUrl,
    val custom: String = significantWeatherDefaultUrl,
    val extremeHeat: String = significantWeatherDefaultUrl,
    val heavyRain: String = significantWeatherDefaultUrl,
    val highWind: String = significantWeatherDefaultUrl,
    val denseFog: String = significantWeatherDefaultUrl,
    val extremeCold: String = significantWeatherDefaultUrl,
    val heavySnow: String = significantWeatherDefaultUrl,
    val ice: String = significantWeatherDefaultUrl,
    val dailyDigest: String = significantWeatherDefaultUrl,
)
