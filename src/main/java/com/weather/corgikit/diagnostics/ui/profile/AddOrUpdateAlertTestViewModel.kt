/*
 * Keeps one AddOrUpdateAlertTestUiState that is shown read-only as a StateFlow and changed only by
 * update on a copy. Construction starts one job in viewModelScope. cancel and clearSubmitState
 * only rewrite submitState.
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddOrUpdateAlertTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger
) : ViewModel() {
    private val _state = MutableStateFlow(AddOrUpdateAlertTestUiState())
    val state: StateFlow<AddOrUpdateAlertTestUiState> = _state

    /**
     * Kept so that each new launch cancels the one before it.
     */
    private var addOrUpdateAlertJob: Job? = null

    init {
        addOrUpdateAlert()
    }

    private fun addOrUpdateAlert() {
        addOrUpdateAlertJob?.cancel()
        addOrUpdateAlertJob = viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.upsx) { "addOrUpdateAlert:: result=TBD" }
            _state.update {
                // A copy with no changed fields equals the current value, so the StateFlow sends
                // nothing new to collectors.
                it.copy()
            }
        }
    }

    fun cancel() {
        // Only the state changes here; addOrUpdateAlertJob is left as it is.
        _state.update { it.copy(submitState = SubmitState.CANCELED) }
    }

    fun clearSubmitState() {
        _state.update { it.copy(submitState = SubmitState.NOT_SUBMITTED) }
    }

    companion object {
        private const val TAG = "AddOrUpdateAlertViewModel"
    }
}
