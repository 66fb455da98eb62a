package com.weather.Weather.settings.account.changepassword

// sealed class for password-change one-shot operation result.
// Error variant carries an integer message code.
sealed class ChangePasswordUiState {
    object Idle : ChangePasswordUiState()
    object Loading : ChangePasswordUiState()
    object Success : ChangePasswordUiState()
    /**
     * Being a data class, two Error values with the same code are equal.
     */
    data class Error(val messageCode: Int) : ChangePasswordUiState()
}
