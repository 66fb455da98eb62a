/*
 * Names the graphs a server-driven layout can request, each paired with a string key for
 * EnumConverter, and Unknown is the value returned from default. Where a key isn't the constant's
 * own name, a matching @Json name makes Moshi read and write the same string as the key.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class GraphName(override val key: String) : EnumConverter<GraphName> {
    HourlyDrySkin("HourlyDrySkin"),
    HourlySunburn("HourlySunburn"),
    AirQualityHourlyForecast("AirQualityHourlyForecast"),
    Allergies("Allergies"),
    @Json(name = "treePollen")
    TreePollen("treePollen"),
    @Json(name = "grassPollen")
    GrassPollen("grassPollen"),
    @Json(name = "ragweedPollen")
    RagweedPollen("ragweedPollen"),
    FluForecast("FluForecast"),
    HourlyForecast("HourlyForecast"),
    DailyForecast("DailyForecast"),

    // Flight specific graph names
    @Json(name = "tracked_airport")
    TrackedAirport("tracked_airport"),
    @Json(name = "outbound_trip_departure")
    OutboundTripDeparture("outbound_trip_departure"),
    @Json(name = "outbound_trip_layover")
    OutboundTripLayover("outbound_trip_layover"),
    @Json(name = "outbound_trip_arrival")
    OutboundTripArrival("outbound_trip_arrival"),
    @Json(name = "return_trip_departure")
    ReturnTripDeparture("return_trip_departure"),
    @Json(name = "return_trip_layover")
    ReturnTripLayover("return_trip_layover"),
    @Json(name = "return_trip_arrival")
    ReturnTripArrival("return_trip_arrival"),

    /**
     * default is Unknown, the fallback value supplied to EnumConverter.
     */
    Unknown("Unknown");

    override val default: GraphName get() = Unknown
}
