/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the registry of view-data kinds,
 * the computations that fill a page's view data (Pages.kt tells how to add one). Each area keeps
 * its computations in its own file of this package; this map only names them.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

typealias ViewDataKind = (place: Place, params: JsonObject) -> JsonElement

object ViewDataKinds {
    /** kind name -> computation. One line per kind. */
    val kinds: Map<String, ViewDataKind> = mapOf(
        "CurrentObservations" to WeatherData::currentObservations,
        "currentObservations" to WeatherData::currentObservations,
        "HourlyForecast360" to WeatherPagesData::hourlyForecast,
        "FifteenDayDailyForecast" to WeatherPagesData::dailyForecast,
        "Astronomy" to WeatherPagesData::astronomy,
        "StargazingHourlyForecast" to WeatherPagesData::stargazing,
        "TidesUpcomingForecast" to WeatherPagesData::tides,
        "Insights" to WeatherPagesData::insights,
        "PollenForecastDaily" to WeatherPagesData::pollenForecastDaily,
        "PollenForecastHourly" to WeatherPagesData::pollenForecastHourly,
        "PollenObs" to WeatherPagesData::pollenObservations,
        "AirQualityHourlyForecast" to WeatherPagesData::airQuality,
        "HeadlineAlerts" to WeatherPagesData::headlineAlerts,
        "AlertDetails" to WeatherPagesData::alertDetails,
        "NWSAlert" to WeatherPagesData::nwsAlert,
        "severeInsight" to WeatherPagesData::severeInsight,
        "winterStormInsight" to WeatherPagesData::winterStormInsight,
        "DynamicSubtabs" to WeatherPagesData::dynamicSubtabs,
        "ActivityInsights" to Activities::insights,
        "ActivityHubSubtabs" to Activities::subtabs,
        "GolfDaypartIndex" to Activities::golfIndex,
        "VideoContent" to MediaData::videoContent,
        "PersonalizedAssets" to MediaData::personalizedAssets,
        "Article" to MediaData::article,
        "ForYou" to MediaData::forYou,
        "FifteenMinuteForecast" to MapData::fifteenMinuteForecast,
        "CurrentAirportDelays" to Flights::airportDelays,
        "AirportWeatherFifteenDaysHourlyForecast" to WeatherPagesData::airportWeatherRisk,
        "Turbulence" to Flights::turbulence,
        "Routines" to RoutineTimes::summary,
        "MyPlaces" to Places::myPlaces,
    )

    fun compute(kind: String, place: Place, params: JsonObject): JsonElement =
        kinds[kind]?.invoke(place, params) ?: JsonNull.also { System.err.println("standin: no view-data kind '$kind'") }
}
