/*
 * Holds one immutable snapshot of the login form, and its getters derive submit availability and a
 * status text from the fields.
 */
package com.weather.corgikit.sdui.rendernodes.profile

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val passwordError: String? = null,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null,
    val emailHasBeenToErrorState: Boolean = false,
    val emailValueChanged: Boolean = false,
    val emailErrorState: Boolean = false,
    val emailErrorVisible: Boolean = false,
    val emailErrorMessage: String = "",
    val passwordErrorMessage: String = "",
    val passwordHasBeenToErrorState: Boolean = false,
    val passwordErrorVisible: Boolean = false,
    val passwordValueChanged: Boolean = false,
    val passwordErrorState: Boolean = false,
    val reset: Boolean = false,
    val socialLoginError: String? = "",
) {
    /**
     * Both fields only need to be non-empty, with no format check, and submit stays off while a
     * submission is loading so it cannot start twice.
     */
    val isLoginSubmitEnabled: Boolean
        get() =
            email.isNotEmpty() && password.isNotEmpty() && submitState != SubmitState.SUBMITTED_LOADING

    val submitMessage: String
        get() {
            val state = submitState.name
            // With no error the result keeps a trailing space, for example "NOT_SUBMITTED ".
            val error = submitError?.message ?: ""
            return "$state $error"
        }
}
