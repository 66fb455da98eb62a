/*
 * Lists the metric kinds for weather metric cards, each keyed by a string equal to its constant
 * name.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.util.enums.EnumConverter

enum class WeatherMetricType(override val key: String) : EnumConverter<WeatherMetricType> {
    FeelsLike("FeelsLike"),
    Precipitation("Precipitation"),
    RecentPrecipitation("RecentPrecipitation"),
    Wind("Wind"),
    Humidity("Humidity"),
    DewPoint("DewPoint"),
    Visibility("Visibility");

    /**
     * FeelsLike is supplied as the fallback value.
     */
    override val default: WeatherMetricType
        get() = FeelsLike
}
