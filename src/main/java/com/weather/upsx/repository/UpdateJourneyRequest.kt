/*
 * Updates one journey's label and legs within a trip by building an UpdateJourneyServiceCall and
 * running it inside requestWithRefresh, tagged "updateJourney".
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg

internal suspend fun UpsxTripRepository.updateJourneyRequest(
    tripId: String,
    journeyId: String,
    label: JourneyLabel,
    legs: List<Leg>
): Result<Journey> = requestWithRefresh(source = "updateJourney") {
    // The trailing () invokes the built call object, so the request runs within the block.
    UpdateJourneyServiceCall(
        repository = this,
        tripId = tripId,
        journeyId = journeyId,
        label = label,
        legs = legs
    )()
}
