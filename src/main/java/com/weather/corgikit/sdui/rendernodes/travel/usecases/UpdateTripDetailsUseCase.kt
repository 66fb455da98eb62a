package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger

class UpdateTripDetailsUseCase(
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger,
) {
    /**
     * Every call writes the trip, but context params are saved only when isInterimSave is false,
     * so interim saves leave them untouched.
     */
    suspend operator fun invoke(
        tripDetails: TripDetailsModel,
        isInterimSave: Boolean,
    ) {
        // Logs the whole TripDetailsModel through its string form.
        logger.d(TAG, LoggingMetaTags.ui) { "Trip data to update. Trip=$tripDetails" }

        // Update the trip in the repository
        travelRepository.updateTrip(tripDetails)

        // If this isn't the final save of data, don't save the context params
        if (isInterimSave) return

        // Final save, so save the trip's context params
        contextParamsRepository.saveTripParams(tripDetails.id, tripDetails)
    }

    companion object {
        private const val TAG = "updateTripDetailsUseCase"
    }
}
