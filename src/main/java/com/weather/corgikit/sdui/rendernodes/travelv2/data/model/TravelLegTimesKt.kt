package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.upsx.model.Leg
import java.time.Instant

/**
 * Returns why [candidateDeparture] cannot be used given the [precedingLegs] of the trip, or null
 * when the departure is allowed.
 *
 * The departure must be no earlier than the latest arrival time among [precedingLegs]. Returns null
 * when the candidate is null or when there is no preceding leg carrying an arrival time, so the
 * guard no-ops for the first leg and for legs without an arrival time.
 */
internal fun tripLegTimeConflict(
    precedingLegs: List<Leg>,
    candidateDeparture: Instant?,
): TravelLegTimeConflict? {
    candidateDeparture ?: return null
    // Missing or unparsable arrival dates are skipped; using the latest arrival makes the order of
    // precedingLegs irrelevant.
    val latestPreviousArrival = precedingLegs.mapNotNull { it.arrivalDate.toInstantOrNull() }.maxOrNull() ?: return null
    // A departure equal to that arrival is allowed; only a strictly earlier one conflicts.
    return if (candidateDeparture.isBefore(latestPreviousArrival)) {
        TravelLegTimeConflict.DepartsBeforePreviousArrival
    } else {
        null
    }
}
