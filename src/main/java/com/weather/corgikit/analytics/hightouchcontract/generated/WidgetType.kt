/*
 * Pairs each widget type with the lowercase, space-separated text sent for it.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Type of widget
 */
enum class WidgetType(val wire: String) {
    Forecast("forecast"),
    CurrentConditions("current conditions"),
    Radar("radar"),
    ForecastAndRadar("forecast and radar"),
}
