/*
 * Lists the chart kinds, each paired with a string key for EnumConverter. Three keys start with a
 * capital letter, unlike all the others.
 */
package com.weather.corgikit.graphs.data

import com.weather.util.enums.EnumConverter

enum class ChartType(override val key: String) : EnumConverter<ChartType> {

    FeelsLike("feelsLike"),
    LowHigh("lowHigh"),
    Temperature("temperature"),
    Wind("wind"),
    Humidity("humidity"),
    DewPoint("dewPoint"),
    Pressure("pressure"),
    UvIndex("uvIndex"),
    HourlyDrySkin("HourlyDrySkin"),
    HourlySunburn("HourlySunburn"),
    BreathingAirQuality("BreathingAirQuality"),
    PrecipIntensity("precipIntensity"),
    PrecipChance("precipChance"),
    Sun("sun"),
    Unknown("unknown");

    /**
     * Reports Unknown as the EnumConverter default; ChartDataValidator rejects and logs this type.
     */
    override val default: ChartType get() = Unknown

}
