/*
 * Models the UI states of the reset request; only Error carries data, the API's numeric code.
 */
package com.weather.Weather.registration

sealed class ResetPasswordUiState {
    object Idle : ResetPasswordUiState()
    object Loading : ResetPasswordUiState()
    object Success : ResetPasswordUiState()
    data class Error(val messageCode: Int) : ResetPasswordUiState()
}
