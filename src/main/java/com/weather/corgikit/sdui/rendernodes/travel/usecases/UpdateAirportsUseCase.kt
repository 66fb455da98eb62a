/*
 * Persists an airport change by logging its ICAO code and track date, then, only for a tracked
 * airport, writing it to the travel repository and saving its id, ICAO code and track date as
 * context params.
 */
package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf

class UpdateAirportsUseCase(
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger,
) {
    suspend operator fun invoke(
        airport: AirportModel,
    ) {
        logger.d(TAG, LoggingMetaTags.ui) {
            "Airport data to persist. " +
                "icaoCode=${airport.icaoCode}, " +
                "date=${airport.trackDate}"
        }

        // An untracked airport is logged but neither stored nor saved as context params.
        if (airport.isTracked) {
            travelRepository.updateAirport(airport)

            // Each param list holds one value for this airport; the date entry is null when
            // trackDate is null.
            contextParamsRepository.saveAirportParams(
                id = airport.id,
                icaoCodes = persistentListOf(airport.icaoCode),
                dates = persistentListOf(airport.trackDate?.date)
            )
        }
    }

    companion object {
        private const val TAG = "UpdateAirportsUseCase"
    }
}
