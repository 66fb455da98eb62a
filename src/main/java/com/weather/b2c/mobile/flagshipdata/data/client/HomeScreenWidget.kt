/*
 * Turns a transport record whose six JSON payloads may each be null into a serializable widget
 * record that holds all six as non-null JsonElement values. The companion's from method checks
 * each field in turn and wraps the outcome in DataState: either a validation failure that names
 * the field, or Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HomeScreenWidgetViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Data for the home screen widget.
 *
 * @param CurrentObservations The current observations for the location.
 * @param HourlyForecast360 The hourly forecast for the location.
 * @param FifteenDayDailyForecast The 15 day daily forecast for the location.
 * @param NWSAlert The NWS alerts for the location.
 * @param HeadlineAlerts The headline alerts for the location.
 */
@Serializable
data class HomeScreenWidget(
    val CurrentObservations: JsonElement,
    val HourlyForecast360: JsonElement,
    val FifteenDayDailyForecast: JsonElement,
    val WWIR: JsonElement,
    val NWSAlert: JsonElement,
    val HeadlineAlerts: JsonElement,
) : WeatherClientData {
    companion object {
        /**
         * Fields are checked in declaration order, and the first null returns at once, so a
         * transport missing both HourlyForecast360 and NWSAlert reports only HourlyForecast360.
         */
        internal fun from(transport: HomeScreenWidgetViewData): DataState<HomeScreenWidget> {
            val currentObservations = transport.CurrentObservations
                ?: return DataState.ValidationFailed("CurrentObservations", "required field is null")

            val hourlyForecast360 = transport.HourlyForecast360
                ?: return DataState.ValidationFailed("HourlyForecast360", "required field is null")

            val fifteenDayDailyForecast = transport.FifteenDayDailyForecast
                ?: return DataState.ValidationFailed("FifteenDayDailyForecast", "required field is null")

            // The message text is the same for every field, so the first argument is what tells
            // failures apart.
            val WWIR = transport.WWIR
                ?: return DataState.ValidationFailed("WWIR", "required field is null")

            val NWSAlert = transport.NWSAlert
                ?: return DataState.ValidationFailed("NWSAlert", "required field is null")

            val headlineAlerts = transport.HeadlineAlerts
                ?: return DataState.ValidationFailed("HeadlineAlerts", "required field is null")

            // Reached only when all six values are non-null; payloads pass through unchanged, with
            // no check of their contents.
            return DataState.Available(
                HomeScreenWidget(
                    CurrentObservations = currentObservations,
                    HourlyForecast360 = hourlyForecast360,
                    FifteenDayDailyForecast = fifteenDayDailyForecast,
                    WWIR = WWIR,
                    NWSAlert = NWSAlert,
                    HeadlineAlerts = headlineAlerts,
                )
            )
        }
    }
}
