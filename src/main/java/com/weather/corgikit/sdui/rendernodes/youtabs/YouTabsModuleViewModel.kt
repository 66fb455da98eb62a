/*
 * Holds UI state for the You tabs module: each data update starts observing the app state
 * repository for whether the user is registered, publishing it through a read-only StateFlow that
 * starts as false. The companion keeps process-wide one-shot flags that other screens set and this
 * module reads once, plus a Composable accessor that obtains the view model keyed by id.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class YouTabsModuleViewModel(data: YouTabsModuleViewModelData, private val appStateRepository: AppStateRepository) : SduiViewModel<YouTabsModuleViewModelData>(data) {
    /**
     * Reassigned on every data change and cancelled in onCleanup.
     */
    private var registrationObservationJob by cancelingJob()

    private val _isUserRegistered = MutableStateFlow(false)
    val isUserRegistered = _isUserRegistered.asStateFlow()

    override fun onCleanup() {
        registrationObservationJob.cancel()
    }

    override fun onDataChanged(data: YouTabsModuleViewModelData) {
        this.data = data

        // Maps each app state to whether upsxIsRegistered is true, so a null value counts as not
        // registered; collection runs in viewModelScope.
        registrationObservationJob = appStateRepository
            .flow { upsxIsRegistered == true }
            .onEach { _isUserRegistered.value = it }
            .launchIn(viewModelScope)
    }

    companion object {
        private var cameFromTravel = false
        private var cameFromYouHubActivityFab = false
        private var cameFromYouHubInterestsSignUp = false

        fun markCameFromTravel() { cameFromTravel = true }
        fun markCameFromYouHubActivityFab() { cameFromYouHubActivityFab = true }
        fun markCameFromYouHubInterestsSignUp() { cameFromYouHubInterestsSignUp = true }
        /**
         * Read-and-clear: mark then consume returns true, and a second consume returns false until
         * the next mark.
         */
        fun consumeCameFromTravel(): Boolean {
            val v = cameFromTravel
            cameFromTravel = false
            return v
        }
        /**
         * Either YouHub source counts, and both flags are cleared together, so two marks still
         * yield a single true.
         */
        fun consumeCameFromYouHub(): Boolean {
            val v = cameFromYouHubActivityFab || cameFromYouHubInterestsSignUp
            cameFromYouHubActivityFab = false
            cameFromYouHubInterestsSignUp = false
            return v
        }

        @Composable
        fun get(id: String): YouTabsModuleViewModel {
            return sduiViewModel<YouTabsModuleViewModel>(
                YouTabsModuleViewModelData(id),
            )
        }
    }
}
