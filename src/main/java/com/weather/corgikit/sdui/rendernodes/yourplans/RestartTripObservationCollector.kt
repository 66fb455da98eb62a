/*
 * Handles one travel, registration and user-id triple. When travel is off or the user is
 * unregistered, it clears the trips. Otherwise it fetches the trips once and then follows the
 * repository's trips flow until that flow ends or the collection is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

suspend fun restartTripObservationCollector(
    viewModel: YourPlansViewModel,
    triple: Triple<Boolean, Boolean, String?>,
) {
    // The user id is unused here; because it is part of the triple, a change of user still
    // restarts this collector upstream.
    val (travelEnabled, isRegistered, _) = triple

    if (!travelEnabled || !isRegistered) {
        viewModel.tripSource.value =
            YourPlansViewModel.TripSource(
                travelEnabled = travelEnabled,
                trips = emptyList(),
            )
    } else {
        viewModel.tripSource.value =
            YourPlansViewModel.TripSource(
                travelEnabled = true,
            )

        val fetchResult = viewModel.tripRepository.getTrips()
        val tripsFlow = if (fetchResult.isFailure) {
            val e = fetchResult.exceptionOrNull()

            val routines = LoggingMetaTags.routines
            // The message is built only if at least one adapter accepts debug output for this tag.
            if (viewModel.logger.adapters.any { it.filter.d("YourPlansVM", routines) }) {
                val message = "getTrips failed; no flights; error=$e"
                for (adapter in viewModel.logger.adapters) {
                    if (adapter.filter.d("YourPlansVM", routines)) {
                        adapter.d("YourPlansVM", routines.distinct(), message)
                    }
                }
            }

            // A failed fetch shows empty now, but the flow is still followed so later updates can
            // fill the list.
            viewModel.resolveTripsToEmpty()
            // Skip the flow's current value
            viewModel.tripRepository.getTripsFlow().drop(1)
        } else {
            val snapshot = fetchResult.getOrThrow()

            // On success the snapshot is shown at once, and the whole flow is followed, including
            // its current value.
            viewModel.showTrips(snapshot)
            viewModel.tripRepository.getTripsFlow()
        }

        tripsFlow
            .catch { viewModel.resolveTripsToEmpty() }
            .collectLatest { trips -> viewModel.showTrips(trips) }

        // Runs once the trips flow ends, normally or after catch; cancellation by the upstream
        // collectLatest skips it.
        viewModel.resolveTripsToEmpty()
    }
}
