/*
 * Persists the trip from the activated app state when the caller asks for it, then records the
 * saved trip's id and model as travel context parameters. The work runs on the IO dispatcher. The
 * repository save must come first, because its result becomes the active trip id.
 */
package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReserveTripUseCase(
    private val appStateRepository: AppStateRepository,
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger
) {

    suspend operator fun invoke(reserveTrip: Boolean) = withContext(Dispatchers.IO) {
        if (!reserveTrip) return@withContext

        logger.d(TAG, LoggingMetaTags.ui) { "Reserve Trip data to database." }

        // Suspends until the app state is activated. If that state holds no trip, nothing is saved
        // or recorded.
        val trip = appStateRepository.awaitActivation().trip ?: return@withContext
        val tripIdState = travelRepository.saveTripDetails(trip)
        contextParamsRepository.saveTripParams(activeTripId = tripIdState, tripModel = trip)
    }

    companion object {
        private const val TAG = "ReserveTripUseCase"
    }
}
