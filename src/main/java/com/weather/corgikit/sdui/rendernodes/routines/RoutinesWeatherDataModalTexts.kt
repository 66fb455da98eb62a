package com.weather.corgikit.sdui.rendernodes.routines

/**
 * All localizable strings for the Routines Weather Data Modal.
 * Each default value is a localization key.
 */
data class RoutinesWeatherDataModalTexts(
    val title: String = "Routines:weatherDataTitle",
    val saveButton: String = "Common:save",
    val subtitle: String = "Routines:weatherDataSubtitle",
    val temperature: String = "Routines:weatherDataTemperature",
    val feelsLike: String = "Routines:weatherDataFeelsLike",
    val precipitation: String = "Routines:weatherDataPrecipitation",
    val rainAmount: String = "Routines:weatherDataRainAmount",
    val dewPoint: String = "Routines:weatherDataDewPoint",
    val humidity: String = "Routines:weatherDataHumidity",
    val pressure: String = "Routines:weatherDataPressure",
    val windSpeed: String = "Routines:weatherDataWindSpeed",
    val windDirection: String = "Routines:weatherDataWindDirection",
    val cloudCover: String = "Routines:weatherDataCloudCover"
)
