/*
 * Holds the forgot-password screen state, exposes the wrapped email fields and decides whether
 * submitting is allowed.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.rendernodes.onboarding.isValidEmail

data class ForgotPasswordUiState(
    private val emailUiState: EmailUiState = EmailUiState(),
    val showResend: Boolean = false,
    val linkResent: Boolean = false,
    val showFAQ: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null,
    val isEmailChanged: Boolean = false,
) {
    /**
     * Copied once at construction, so a changed email needs a new state, for example through
     * copy().
     */
    val email: String = emailUiState.email
    val isEmailError: Boolean = emailUiState.isEmailError

    /**
     * With no error this yields the state name and a trailing space, for example "NOT_SUBMITTED ".
     */
    fun getSubmitMessage() = "${submitState.name} ${submitError?.message.orEmpty()}"

    val isSubmitEnabled: Boolean
        get() = email.isNotEmpty() && isValidEmail(email) && !isEmailError || showResend
}
