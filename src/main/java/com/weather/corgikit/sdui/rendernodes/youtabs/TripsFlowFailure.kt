/*
 * Logs a trips flow error with the agenda id and then follows the same path as a failed fetch.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.logging.LoggingMetaTags

internal fun YouHubAgendaViewModel.onTripsFlowFailed(throwable: Throwable) {
    logger.d("YouHubAgendaVM", LoggingMetaTags.routines) {
        "tripsFlow failed; resolving to no trips; id=${data.id}; error=$throwable"
    }
    onTripsFetchFailed()
}
