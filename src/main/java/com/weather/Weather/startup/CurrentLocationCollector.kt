/*
 * Starts collecting the app state's current location in the given scope and applies a fresh
 * CurrentLocationPreferenceUpdate for each emitted value; collection lasts until that scope is
 * cancelled.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Follows the app state's current location and updates the user preferences on each change.
internal class CurrentLocationCollector(
    private val job: UpdateUPSxLibInitJob,
) {
    fun launchIn(scope: CoroutineScope) {
        // onEach suspends until each update finishes, so updates run one at a time in emission
        // order.
        job.appStateRepository.flow(::currentLocationOf)
            .onEach { currentLocation ->
                CurrentLocationPreferenceUpdate(job).update(currentLocation)
            }
            .launchIn(scope)
    }

    private companion object {
        fun currentLocationOf(state: AppState) = state.currentLocation
    }
}
