/*
 * Persists the airport from the activated app state on the IO dispatcher when the flag is set,
 * logging a debug message first. Tracked airports also get their ICAO code and track date saved as
 * context parameters under the id saveAirport returns.
 */
package com.weather.corgikit.sdui.rendernodes.travel.usecases

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReserveAirportUseCase constructor(
    private val appStateRepository: AppStateRepository,
    private val contextParamsRepository: TravelContextParamsRepository,
    private val travelRepository: TravelRepository,
    private val logger: Logger
) {

    suspend operator fun invoke(reserveAirport: Boolean): Unit = withContext(Dispatchers.IO) {
        // A false flag makes the call a no-op, skipping logging and persistence.
        if (!reserveAirport) return@withContext

        val tags = LoggingMetaTags.ui
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), "Reserve Airport data to persist.")
                }
            }
        }

        // Waits for app state activation; a null airport saves nothing.
        appStateRepository.awaitActivation().airport?.let {
            val airportId = travelRepository.saveAirport(it)
            // Context params need the id returned by saveAirport, so saving the airport must come
            // first.
            if (it.isTracked) {
                contextParamsRepository.saveAirportParams(
                    airportId,
                    persistentListOf(it.icaoCode),
                    persistentListOf(it.trackDate?.date)
                )
            }
        }
    }

    companion object {
        private const val TAG = "ReserveAirportUseCase"
    }
}
