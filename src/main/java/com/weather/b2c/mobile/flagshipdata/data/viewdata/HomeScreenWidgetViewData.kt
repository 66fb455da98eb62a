package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * data class representing the data required to render home screen widget
 */

@Serializable
public data class HomeScreenWidgetViewData(
    val CurrentObservations: JsonElement? = null,
    val HourlyForecast360: JsonElement? = null,
    val FifteenDayDailyForecast: JsonElement? = null,
    val WWIR: JsonElement? = null,
    val NWSAlert: JsonElement? = null,
    val HeadlineAlerts: JsonElement? = null,
) : WeatherData
