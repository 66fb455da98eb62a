/*
 * Maps each trip category to a lowercase string key, which toString returns and fromKey looks up.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.weather.util.enums.EnumConverter

enum class TripType(override val key: String) : EnumConverter<TripType>{
    OUTBOUND_TRIP("outbound_trip"),
    RETURN_TRIP("return_trip"),
    TRACKED_AIRPORT("tracked_airport"),
    UPCOMING_TRIP_SEARCH("upcoming_trip_search"),
    AIRPORT_TRACKER_SEARCH("airport_tracker_search"),
    EDIT_LAYOVER("edit_layover"),
    EDIT_LAYOVER_RETURN("edit_layover_return");

    override fun toString(): String {
        return key
    }

    companion object {
        /**
         * Scans the entries in order; an unknown key yields null, not the default.
         */
        fun fromKey(key: String): TripType? {
            return TripType.entries.firstOrNull { it.key == key }
        }
    }

    /**
     * Fallback exposed through EnumConverter; fromKey does not use it.
     */
    override val default: TripType get() = OUTBOUND_TRIP
}
