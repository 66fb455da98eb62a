/*
 * Stores an airport in the travel repository. Only for a tracked airport does it then record the
 * returned id, along with one-element lists of the airport's ICAO code and tracking date, as
 * travel context parameters.
 */
package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf

class SaveAirportsUseCase(
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger,
) {

    suspend operator fun invoke(airport: AirportModel) {
        logger.d(TAG, LoggingMetaTags.ui) {
            "Airport data to persist. icaaCode=${airport.icaoCode}, date=${airport.trackDate}"
        }

        // The save happens before the tracked check, so untracked airports are still persisted.
        val airportId = travelRepository.saveAirport(airport)

        if (!airport.isTracked) return

        contextParamsRepository.saveAirportParams(
            id = airportId,
            icaoCodes = persistentListOf(airport.icaoCode),
            dates = persistentListOf(airport.trackDate?.date)
        )
    }

    companion object {
        private const val TAG = "SaveAirportsUseCase"
    }
}
