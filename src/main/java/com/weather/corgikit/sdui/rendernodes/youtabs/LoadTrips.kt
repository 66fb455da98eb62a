/*
 * Starts trip collection in the given scope, then fetches trips; a failed fetch is logged and
 * treated as no trips.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun YouHubAgendaViewModel.loadTrips(coroutineScope: CoroutineScope) {
    // Launched rather than awaited, so the fetch below runs while collection continues.
    coroutineScope.launch { collectTripsFlow() }
    tripRepository.getTrips()
        .onFailure {
            logger.d("YouHubAgendaVM", LoggingMetaTags.routines) {
                "getTrips failed; resolving to no trips; id=${data.id}; error=$it"
            }
            onTripsFetchFailed()
        }
}
