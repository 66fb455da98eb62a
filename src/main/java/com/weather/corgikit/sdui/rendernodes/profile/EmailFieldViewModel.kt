/*
 * Email input contract: text enters through setEmail, the two check methods return nothing, and
 * callers observe the current state via emailState.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import kotlinx.coroutines.flow.StateFlow

interface EmailFieldViewModel {
    val emailState: StateFlow<EmailUiState>
    fun setEmail(email: String)
    fun isBlank(email: String, errorMessages: ErrorMessages)
    fun validateEmail(email: String, errorMessages: ErrorMessages)
}
