/*
 * Updates one leg of a trip by running updateLegService inside requestWithRefresh, tagged
 * "updateLeg".
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Leg

internal suspend fun UpsxTripRepository.updateLegRequest(
    tripId: String,
    legId: String,
    leg: Leg
): Result<Leg> = requestWithRefresh(source = "updateLeg") {
    updateLegService(tripId = tripId, legId = legId, leg = leg)
}
