package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightSummaryTime

import java.time.Instant

/** Selects the live estimate for the given flight [end]. */
internal fun TravelFlightStatus.estimatedFor(end: TravelFlightEnd): Instant? =
    when (end) {
        // The when is exhaustive over TravelFlightEnd, so adding an end fails to compile until it
        // is handled here and in scheduledFor.
        TravelFlightEnd.Departure -> liveDeparture
        TravelFlightEnd.Arrival -> liveArrival
    }

/**
 * Returns the formatted landed time for the given flight [end], or `null`.
 *
 * Only the arrival end gets a landed time; it uses `actualArrival ?: actualLanding`.
 */
internal fun TravelFlightStatus.landedTextFor(
    end: TravelFlightEnd,
    timeZoneId: String?,
    is24Hour: Boolean,
): String? {
    // The landed time is shown only for the arrival end.
    if (end != TravelFlightEnd.Arrival) return null
    // Returns null when neither actual time is known, so the formatter only ever gets a real
    // instant.
    val arrivedAt = actualArrival ?: actualLanding ?: return null
    return formatFlightSummaryTime(arrivedAt, timeZoneId, is24Hour)
}

/** Selects the scheduled time for the given flight [end]. */
internal fun TravelFlightStatus.scheduledFor(end: TravelFlightEnd): Instant? =
    when (end) {
        TravelFlightEnd.Departure -> scheduledDeparture
        TravelFlightEnd.Arrival -> scheduledArrival
    }
