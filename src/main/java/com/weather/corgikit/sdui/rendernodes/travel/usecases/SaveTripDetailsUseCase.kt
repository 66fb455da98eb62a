/*
 * Persists trip details in one of two ways chosen by the caller. An interim save only passes the
 * details to saveAbandonedTripDetails. A final save stores the trip, then records the returned id
 * and the model as travel context parameters.
 */
package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger

class SaveTripDetailsUseCase(
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger,
) {

    suspend operator fun invoke(tripDetails: TripDetailsModel, isInterimSave: Boolean) {
        logger.d(TAG, LoggingMetaTags.ui) { "Trip data to persist. Trip=$tripDetails" }
        // Interim saves leave the context parameters untouched, so the active trip id changes only
        // on a final save.
        if (isInterimSave) {
            travelRepository.saveAbandonedTripDetails(tripDetails)
        } else {
            val tripId = travelRepository.saveTripDetails(tripDetails)
            contextParamsRepository.saveTripParams(
                activeTripId = tripId,
                tripModel = tripDetails
            )
        }
    }

    companion object {
        private const val TAG = "SaveTripDetailsUseCase"
    }
}
