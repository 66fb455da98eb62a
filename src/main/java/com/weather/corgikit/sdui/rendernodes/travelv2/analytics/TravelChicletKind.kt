/*
 * Links each of the four flight chiclets to the strings its analytics need: the chiclet's element
 * id, the page id of the sheet it opens, and a sheet name that TravelAnalytics.Element.sheetClose
 * turns into a close-button element.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

enum class TravelChicletKind(
    val element: String,
    val sheetPage: String,
    val sheetCloseName: String,
) {
    FlightStatus(
        element = TravelAnalytics.Element.CHICLET_FLIGHT_STATUS,
        sheetPage = TravelAnalytics.Page.FLIGHT_STATUS_MODAL,
        sheetCloseName = "flight_status_sheet",
    ),
    AirportWeatherRisk(
        element = TravelAnalytics.Element.CHICLET_AIRPORT_WEATHER_RISK,
        sheetPage = TravelAnalytics.Page.AIRPORT_WEATHER_RISK_MODAL,
        sheetCloseName = "airport_weather_risk_sheet",
    ),
    /**
     * The page and sheet names of this entry refer to airport delays, not to its own average-delay
     * name.
     */
    AverageFlightDelay(
        element = TravelAnalytics.Element.CHICLET_AVERAGE_FLIGHT_DELAY,
        sheetPage = TravelAnalytics.Page.AIRPORT_DELAYS_MODAL,
        sheetCloseName = "airport_delays_sheet",
    ),
    Turbulence(
        element = TravelAnalytics.Element.CHICLET_TURBULENCE,
        sheetPage = TravelAnalytics.Page.TURBULENCE_MODAL,
        sheetCloseName = "turbulence_sheet",
    ),
}
