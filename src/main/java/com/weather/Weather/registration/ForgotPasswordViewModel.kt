/*
 * Sends a password reset email request and exposes its progress as a state flow: Idle at first,
 * Loading while the call runs, then Error with the API's code or Success.
 */
package com.weather.Weather.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel : ViewModel() {

    val networkResult = MutableStateFlow<ResetPasswordUiState>(ResetPasswordUiState.Idle)

    /**
     * Each call launches a new coroutine in viewModelScope; a result that is neither Error nor
     * Success leaves the state at Loading.
     */
    fun requestResetEmail(email: String): Job = viewModelScope.launch {
        networkResult.value = ResetPasswordUiState.Loading
        val requestResetResult = Upsx.getLoggedOutAccount().forgotPassword(email)
        if (requestResetResult is ApiResult.Error) {
            networkResult.value = ResetPasswordUiState.Error(requestResetResult.errorCode)
        } else if (requestResetResult == ApiResult.Success) {
            networkResult.value = ResetPasswordUiState.Success
        }
    }
}
