package com.weather.corgikit.sdui.rendernodes.profile.subscription

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Tracks, for the Spotify promotion module, whether the user is registered and
 * whether the device may have a profile.
 *
 * On each data change, observes the upsx user demographics: the user counts as
 * registered when the demographics carry a non-empty `email`, and the device may
 * have a profile when `ContextDataRepository.contextParams.deviceMayHaveProfile`
 * is `"true"`.
 */
class SpotifyPromotionViewModel(
    data: GenericIdData,
    private val upsxLib: UpsxLib,
    private val contextDataRepository: ContextDataRepository,
) : SduiViewModel<GenericIdData>(data) {

    data class UiState(
        val isRegistered: Boolean = false,
        val deviceMayHaveProfile: Boolean = false,
    ) {
        /**
         * True when the user isn't registered but the device may already have a profile.
         */
        val shouldLogin: Boolean get() = !isRegistered && deviceMayHaveProfile
    }

    /**
     * Both defaults are false, so shouldLogin stays false until the first emission.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var observationJob: Job by cancelingJob()

    override fun onDataChanged(data: GenericIdData) {
        observationJob = upsxLib.userDemographicsFlow
            .onEach { demographics ->
                val registered = !demographics?.email.isNullOrEmpty()
                // Read once per demographics emission, not observed, so a change to context params
                // alone leaves the state stale until the next emission.
                val deviceMayHaveProfile = contextDataRepository.contextParams.value
                    ?.deviceMayHaveProfile == "true"
                _uiState.value = UiState(
                    isRegistered = registered,
                    deviceMayHaveProfile = deviceMayHaveProfile,
                )
            }
            .launchIn(viewModelScope)
    }

    override fun onCleanup() {}
}
