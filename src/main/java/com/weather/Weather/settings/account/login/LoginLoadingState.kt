package com.weather.Weather.settings.account.login

// Sealed class for the one-shot sign-in operation result.
// Error variant carries an integer message code.
sealed class LoginLoadingState {
    object Idle : LoginLoadingState()
    object Loading : LoginLoadingState()
    object Success : LoginLoadingState()
    /**
     * Errors holding the same code compare equal as data class values.
     */
    data class Error(val messageCode: Int) : LoginLoadingState()
}
