/*
 * Models the two ends of a flight with an icon and label key each, and turns loose strings into an
 * end, defaulting to Departure.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import com.weather.corgikit.R

enum class TravelFlightEnd {
    Departure,
    Arrival;

    val iconRes: Int
        get() = when (this) {
            Departure -> R.drawable.ic_flight_departure
            Arrival -> R.drawable.ic_flight_arrival
        }

    val labelKey: String
        get() = when (this) {
            Departure -> "TravelHub:departure"
            Arrival -> "TravelHub:arrival"
        }

    companion object {
        // Matches the trimmed value against the entry names, ignoring case
        private fun parse(value: String?): TravelFlightEnd? =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }

        /**
         * Null, blank or unrecognized input yields Departure, so callers never receive null.
         */
        fun from(value: String?): TravelFlightEnd =
            parse(value) ?: Departure

        /**
         * The authored value wins, and the published one is consulted only when authored fails to
         * match; for example ("bogus", " arrival ") gives Arrival.
         */
        fun resolve(authored: String?, published: String?): TravelFlightEnd =
            parse(authored)
                ?: parse(published)
                ?: Departure
    }
}
