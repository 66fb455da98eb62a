/*
 * Lists the trip and airport stages a key factor can describe, each entry carrying one string as
 * both its Moshi JSON name and its EnumConverter key.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class KeyFactorType(override val key: String) : EnumConverter<KeyFactorType> {

    /**
     * Moshi matches on the Json name, while key is a separate literal, so editing one leaves the
     * other unchanged.
     */
    @Json(name = "tracked_airport")
    TRACKED_AIRPORT(key = "tracked_airport"),

    @Json(name = "outbound_trip_departure")
    OUTBOUND_TRIP_DEPARTURE(key = "outbound_trip_departure"),

    @Json(name = "outbound_trip_layover")
    OUTBOUND_TRIP_LAYOVER(key = "outbound_trip_layover"),

    @Json(name = "outbound_trip_arrival")
    OUTBOUND_TRIP_ARRIVAL(key = "outbound_trip_arrival"),

    @Json(name = "return_trip_departure")
    RETURN_TRIP_DEPARTURE(key = "return_trip_departure"),

    @Json(name = "return_trip_layover")
    RETURN_TRIP_LAYOVER(key = "return_trip_layover"),

    @Json(name = "return_trip_arrival")
    RETURN_TRIP_ARRIVAL(key = "return_trip_arrival");

    /**
     * Always returns TRACKED_AIRPORT as the converter's default.
     */
    override val default: KeyFactorType get() = TRACKED_AIRPORT
}
