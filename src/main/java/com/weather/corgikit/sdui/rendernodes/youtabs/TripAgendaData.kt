package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Immutable
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripRow
import java.time.LocalDate

/** One trip leg's place in the agenda for a single day. */
@Immutable
data class TripAgendaData(
    val tripId: String,
    val date: LocalDate,
    val isReturn: Boolean,
    val startMinuteOfDay: Int,
    val row: OtherUpcomingTripRow,
    val dateLabel: String = "",
    val departureAirport: String = "",
    val arrivalAirport: String = "",
    val flightCode: String? = null,
    val risk: TripAgendaRisk? = null,
    val departureTime: TripCardTime? = null,
    val arrivalTime: TripCardTime? = null,
    val status: TripAgendaStatus? = null,
    /** Leg number appended to [id]; 0 leaves the suffix out. */
    val legIndex: Int = 0,
    val detailsPending: Boolean = false,
    val reservesRiskSlot: Boolean = false,
    val showsTripToTitle: Boolean = false,
    val hasMultipleFlights: Boolean = false,
) {
    /** Key built from the trip, its direction and, when set, the leg index. */
    val id: String
        get() = buildString {
            // For tripId "abc", a return leg with legIndex 2 gives "trip-abc-return-leg2"; with
            // legIndex 0 it gives "trip-abc-return".
            append("trip-")
            append(tripId)
            append('-')
            append(if (isReturn) RETURN_SUFFIX else OUTBOUND_SUFFIX)
            // Any index of 0 or below omits the suffix, so such legs share the plain
            // trip-and-direction id.
            if (legIndex > 0) {
                append("-leg")
                append(legIndex)
            }
        }

    private companion object {
        const val OUTBOUND_SUFFIX = "outbound"
        const val RETURN_SUFFIX = "return"
    }
}
