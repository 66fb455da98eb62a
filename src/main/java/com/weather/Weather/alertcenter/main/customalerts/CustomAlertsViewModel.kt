/*
 * String keys and an integer range from -500 to 500 shared by custom alert code.
 */
package com.weather.Weather.alertcenter.main.customalerts

const val TEMP = "temp"
const val WIND = "wind"
const val PRECIP = "chance_of_precip"
const val WIND_TEMP_MIN_VALUE = -500
const val WIND_TEMP_MAX_VALUE = 500
