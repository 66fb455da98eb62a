/*
 * Refreshes the selected user segments in the shared app state after a login event from UPSx.
 * invoke filters the event, fetches the segments from the job's upsxLib, and then hands
 * applySegments to the job's appStateRepository, which applies it to the current state.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.extentions.getSelectedSegments
import com.weather.upsx.model.UserChangedEvent
import kotlinx.collections.immutable.toImmutableList

/**
 * Lambda function to retrieve the selected user segments from the UPSx library. It is called when user is logged-in in UPSx library.
 */
internal class UpdateUserSegmentsLambda(private val job: UpdateUPSxLibInitJob) {
    /**
     * Gets the selected segments from the UPSx library and updates the [AppState].
     */
    suspend operator fun invoke(userChangedEvent: UserChangedEvent) {
        // For any event other than a login, of any method type, nothing is fetched and the state
        // is left unchanged.
        if (userChangedEvent !is UserChangedEvent.LoggedIn) return
        // The segments are fetched before the update starts, so the update function only copies
        // values and does not call the library itself.
        val userSegments = job.upsxLib.getSelectedSegments()
        job.appStateRepository.update(inspectInfo()) { applySegments(userSegments, it) }
    }
    /**
     * Companion object which contains method to update the selected segments (`contentInterestIds`) in the [AppState].
     */
    companion object {
        /**
         * Updates the [userSegments] data in the [appState].
         */
        fun applySegments(userSegments: List<String>, appState: AppState): AppState {
            // The whole contentInterestIds value (the selected segments) is replaced by an immutable
            // copy of the list, so an empty list leaves no segments selected.
            return appState.copy(
                contentInterestIds = userSegments.toImmutableList()
            )
        }
    }
}
