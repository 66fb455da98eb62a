/*
 * Sends a single leg update straight to tripService.updateLeg, passing its Result back unchanged.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Leg

internal suspend fun UpsxTripRepository.updateLegService(
    tripId: String,
    legId: String,
    leg: Leg
): Result<Leg> = tripService.updateLeg(
    tripId = tripId,
    legId = legId,
    leg = leg
)
