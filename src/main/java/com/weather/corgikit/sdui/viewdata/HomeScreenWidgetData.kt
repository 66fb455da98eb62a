/*
 * Holds the six optional sections of a home screen widget payload, each named exactly as its JSON
 * key, so any section may be absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenWidgetData(
    val CurrentObservations: CurrentObservationsViewData?,
    val HourlyForecast360: HourlyForecastViewData?,
    val FifteenDayDailyForecast: DailyForecastViewData?,
    val WWIR: WhenWillItRainViewData?,
    val NWSAlert: GovernmentIssuedAlertViewData?,
    val HeadlineAlerts: HeadlineAlertsViewData?
)
