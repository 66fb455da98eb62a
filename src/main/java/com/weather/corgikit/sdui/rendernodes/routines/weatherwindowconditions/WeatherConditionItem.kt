/*
 * Pairs a condition type with its label and value text, plus an optional chart type.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.weather.corgikit.graphs.data.ChartType

public data class WeatherConditionItem(
    val type: WeatherConditionType,
    val label: String,
    val value: String,
    val chartType: ChartType? = null
)
