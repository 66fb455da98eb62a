/*
 * Restarts trip observation whenever the travel toggle, the registration flag or the user id
 * changes.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A null registration flag counts as unregistered.
 */
private fun registrationAndUserId(state: AppState): Pair<Boolean, String?> =
    ((state.upsxIsRegistered == true) to state.upsxUserId)

suspend fun restartTripObservationBlock(viewModel: YourPlansViewModel) {
    // collectLatest cancels the running collector, and its trips-flow collection, before each new
    // triple; an upstream error resolves trips to empty and stops watching.
    combine(
            viewModel.travelEnabled,
            viewModel.appStateRepository.flow(::registrationAndUserId),
        ) { travelEnabled, (isRegistered, userId) ->
            Triple(travelEnabled, isRegistered, userId)
        }
        .distinctUntilChanged()
        .catch { viewModel.resolveTripsToEmpty() }
        .collectLatest { triple -> restartTripObservationCollector(viewModel, triple) }
}
