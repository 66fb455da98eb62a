/*
 * Keeps the current and new password typed on a diagnostics change-password screen and sends them
 * through UpsxLib, publishing progress as a read-only StateFlow. Setters copy one field at a time,
 * while submit runs the request in viewModelScope. Cancel or a new submit stops the running job
 * before the state is replaced.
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

class ChangePasswordTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger
) : ViewModel() {

    companion object {
        const val TAG = "ChangePasswordViewModel"
    }

    /**
     * Only the latest submit is held here, so cancel and resubmit can stop it. It is null until
     * the first submit.
     */
    private var changePasswordJob: Job? = null

    private val _state = MutableStateFlow(ChangePasswordTestUiState())

    val state: StateFlow<ChangePasswordTestUiState> = _state

    fun cancel() {
        changePasswordJob?.cancel()
        // This replaces the whole state, so both typed passwords are cleared along with setting
        // the canceled status.
        _state.value = ChangePasswordTestUiState(submitState = SubmitState.CANCELED)
    }

    fun clearSubmitState() {
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun setCurrentPassword(currentPassword: String) {
        _state.value = _state.value.copy(currentPassword = currentPassword)
    }

    fun setNewPassword(newPassword: String) {
        _state.value = _state.value.copy(newPassword = newPassword)
    }

    fun submit() {
        // An earlier request is cancelled before the new one starts, so only the newest job is
        // tracked.
        changePasswordJob?.cancel()
        changePasswordJob = viewModelScope.launch {
            upsxLib.changePassword(_state.value.currentPassword, _state.value.newPassword)
                .onSuccess {
                    // On success the state is reset, dropping both passwords. On failure, below,
                    // they are kept together with the error.
                    _state.value = ChangePasswordTestUiState(submitState = SubmitState.SUBMITTED_SUCCESS)
                }
                .onFailure { error ->
                    _state.value = _state.value.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = error
                    )
                    logger.e(TAG, LoggingMetaTags.upsx) { "Error changing password $error" }
                }
        }
    }
}
