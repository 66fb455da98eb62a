/*
 * Writes the user demographics received from UPSx into the shared app state. invoke passes an
 * update function, tagged with inspectInfo(), to the job's appStateRepository, and the companion
 * function applyDemographics computes the new state as a copy of the old one.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.FlowPreview

/**
 * Lambda function that updates the user demographic state when the [UserDemographics] data is retrieved from UPSx library.
 */
@FlowPreview
internal class UpdateUserDemographicsLambda(private val job: UpdateUPSxLibInitJob) {
    /**
     * Updates the [AppState] with the retrieved [UserDemographics] data from UPSx library.
     */
    suspend operator fun invoke(userDemographics: UserDemographics?) {
        // The repository supplies the current state as it and stores whatever applyDemographics
        // returns; that function is kept apart so it can be applied to any state directly.
        job.appStateRepository.update(inspectInfo()) { applyDemographics(userDemographics, it) }
    }
    /**
     * Companion object which contains method to update the demographic data in the [AppState].
     */
    companion object {
        /**
         * Updates the demographic data in the [appState] with the [userDemographics].
         */
        fun applyDemographics(userDemographics: UserDemographics?, appState: AppState): AppState {
            // A null userDemographics clears both fields: userId becomes the empty string via
            // orEmpty, while userName becomes null.
            return appState.copy(
                upsxUserId = userDemographics?.userId.orEmpty(),
                upsxUserName = userDemographics?.firstName
            )
        }
    }
}
