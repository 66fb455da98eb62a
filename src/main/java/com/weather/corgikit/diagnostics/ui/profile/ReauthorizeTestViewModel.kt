/*
 * Runs a password reauthorization through UpsxLib for a diagnostics screen and publishes the
 * outcome as ReauthorizeTestUiState. setPassword fills the state and submit sends it. cancel and
 * clearSubmitState reset the result. Each submit or cancel stops the previous job first, so at
 * most one call is in flight.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReauthorizeTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger
) : ViewModel() {
    /**
     * Holds the latest reauthorize coroutine so that submit and cancel can stop it before they
     * write new state.
     */
    private var reauthorizeJob: Job? = null

    private val _state = MutableStateFlow(ReauthorizeTestUiState())
    val state: StateFlow<ReauthorizeTestUiState> = _state

    fun cancel() {
        reauthorizeJob?.cancel()
        // Builds a fresh state instead of copying, so the typed password and any earlier error are
        // dropped as well.
        _state.value = ReauthorizeTestUiState(
            submitState = SubmitState.CANCELED
        )
    }

    fun clearSubmitState() {
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun setPassword(password: String) {
        _state.value = _state.value.copy(password = password)
    }


    fun submit() {
        reauthorizeJob?.cancel()
        reauthorizeJob = viewModelScope.launch {
            val result = upsxLib.reauthorize(_state.value.password)
            if (result.isSuccess) {
                _state.value = ReauthorizeTestUiState(
                    submitState = SubmitState.SUBMITTED_SUCCESS
                )
            } else {

                // On failure the password is kept so the user can retry, while success resets
                // every other field to its default.
                _state.value = _state.value.copy(
                    submitState = SubmitState.SUBMITTED_ERROR,
                    submitError = result.exceptionOrNull()
                )
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "Error reauthorizing ${result.exceptionOrNull()}"
                }
            }
        }
    }

    companion object {
        const val TAG = "ReauthorizeViewModel"
    }
}
