/*
 * Holds the add-a-flight inputs as an immutable value whose defaults mean nothing entered yet;
 * tripName plays no part in enabling Next.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import java.time.LocalDate

// The user's input so far on the add-a-flight screen. A pure value (no Android/framework types). [isNextEnabled] is true
// once an airline, a flight number and a date are set.
data class TravelAddFlightFormState(
    val selectedAirline: Airline? = null,
    val flightNumber: String = "",
    val selectedDate: LocalDate? = null,
    val tripName: String = "",
) {
    /**
     * A flight number of only spaces, such as "  ", counts as missing, because isNotBlank is false
     * for it.
     */
    val isNextEnabled: Boolean get() = selectedAirline != null && flightNumber.isNotBlank() && selectedDate != null
}
