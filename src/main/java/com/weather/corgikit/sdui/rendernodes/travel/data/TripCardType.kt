/*
 * Lists the kinds of travel card. Each carries a string key that is also its Moshi JSON name, and
 * keys map back to entries with the tracked-airport card as the fallback.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class TripCardType(override val key: String) : EnumConverter<TripCardType> {

    @Json(name = "activityHub") ACTIVITY_HUB("activityHub"),
    @Json(name = "outbound_trip_departure") OUTBOUND_TRIP_DEPARTURE("outbound_trip_departure"),
    @Json(name = "outbound_trip_layover") OUTBOUND_TRIP_LAYOVER("outbound_trip_layover"),
    @Json(name = "outbound_trip_arrival") OUTBOUND_TRIP_ARRIVAL("outbound_trip_arrival"),
    @Json(name = "return_trip_departure") RETURN_TRIP_DEPARTURE("return_trip_departure"),
    @Json(name = "return_trip_layover") RETURN_TRIP_LAYOVER("return_trip_layover"),
    @Json(name = "return_trip_arrival") RETURN_TRIP_ARRIVAL("return_trip_arrival"),
    @Json(name = "tracked_airport") TRACKED_AIRPORT("tracked_airport"),
    @Json(name = "upcoming_trip_search") UPCOMING_TRIP_SEARCH("upcoming_trip_search"),
    @Json(name = "edit_layover") EDIT_LAYOVER("edit_layover"),
    @Json(name = "outbound_trip_past") OUTBOUND_TRIP_PAST("outbound_trip_past"),
    @Json(name = "return_trip_past") RETURN_TRIP_PAST("return_trip_past"),

    @Json(name = "editAirport") EDIT_AIRPORT("editAirport"),
    @Json(name = "editTrip") EDIT_TRIP("editTrip");

    override val default: TripCardType
        get() = TRACKED_AIRPORT

    companion object {
        /**
         * Built once from all entries. Lookups are exact and case sensitive, so activityHub,
         * editAirport and editTrip must be matched in camelCase while the rest use snake_case.
         */
        private val map = TripCardType.entries.associateBy(TripCardType::key)

        /**
         * Unknown keys fall back to TRACKED_AIRPORT, the same entry as default. For example,
         * editTrip gives EDIT_TRIP but edit_trip gives TRACKED_AIRPORT.
         */
        @JvmName("fromKey")
        infix fun fromKey(key: String) = map[key] ?: TRACKED_AIRPORT
    }

}
