/*
 * Declares the time, rate and precipitation type each premium forecast entry must supply.
 */
package com.weather.dal2.weatherdata

abstract class PremiumForecastItem {
    abstract val timeInMS: Long
    abstract val rate: Double
    abstract val adjustedPrecipType: ExtendedPrecipType
}
