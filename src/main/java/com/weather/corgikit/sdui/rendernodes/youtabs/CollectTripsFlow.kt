/*
 * Feeds each emitted trip list to onTripsCollected, cancelling unfinished handling when a newer
 * list arrives; upstream errors go to onTripsFlowFailed.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun YouHubAgendaViewModel.collectTripsFlow() {
    tripRepository.tripsFlow.catch {
        onTripsFlowFailed(throwable = it)
    }.collectLatest { onTripsCollected(trips = it) }
}
