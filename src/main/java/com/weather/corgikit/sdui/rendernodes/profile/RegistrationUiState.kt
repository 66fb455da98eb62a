/*
 * Holds the registration form's text fields, newsletter opt-ins, per-field error and changed
 * flags, and submit progress as one immutable value, so each edit yields a new copy. Two computed
 * properties derive from it: a status string for submission and whether sign-up may be pressed.
 * The latter re-runs the onboarding validators on the current text as well as checking the stored
 * error flags.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.account.email.model.BrazeSubscription
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.account.email.model.SubscriptionRequest
import com.weather.corgikit.sdui.rendernodes.onboarding.isEmailErrorResult
import com.weather.corgikit.sdui.rendernodes.onboarding.isFirstnameErrorResult
import com.weather.corgikit.sdui.rendernodes.onboarding.isPasswordErrorResult
import com.weather.corgikit.sdui.rendernodes.onboarding.isValidEmail
import com.weather.corgikit.sdui.rendernodes.onboarding.isValidFirstName
import com.weather.corgikit.sdui.rendernodes.onboarding.isValidPassword

data class RegistrationUiState(
    val firstName: String = "",
    val emailAddress: String = "",
    val password: String = "",
    val gender: String = "",
    val genderDisplay: String = "",
    val subscribeToMarketingEmail: Boolean = true,
    val subscribeToMorningBrief: Boolean = false,
    val subscribeToWeeklyBrief: Boolean = true,
    val subscribeToOnYourRadar: Boolean = true,
    val isFirstNameErrorState: Boolean = false,
    val isPasswordErrorState: Boolean = false,
    val isEmailErrorState: Boolean = false,
    val isFirstNameChanged: Boolean = false,
    val isPasswordChanged: Boolean = false,
    val isEmailChanged: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val genderEditSubmitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null,
    val socialLoginError: String? = "",
    val isSocialLogin: Boolean = false,
    val isLoading: Boolean = false,
    val isNewRegistration: Boolean = false,
) {

    /**
     * Joins the enum name and the error message with a space; with no error, NOT_SUBMITTED gives
     * "NOT_SUBMITTED " with a trailing space.
     */
    val submitMessage: String get() {
        val message: String = submitError?.message ?: ""
        return submitState.name + " " + message
    }

    val isSignUpButtonEnabled: Boolean
        get() = when {
                firstName.isEmpty() -> false
                emailAddress.isEmpty() -> false
                // A 7-character password is rejected here whatever the password validators would
                // say.
                password.length < 8 -> false
                isFirstNameErrorState -> false
                !isValidFirstName(firstName) -> false
                isFirstnameErrorResult(firstName).isError -> false

                isEmailErrorState -> false
                !isValidEmail(emailAddress) -> false
                isEmailErrorResult(emailAddress).isError -> false

                isPasswordErrorState -> false
                !isValidPassword(password) -> false
                isPasswordErrorResult(password).isError ->false

                else -> true
            }

    /**
     * The four email opt-ins of the form as one preferences request, each type set to an explicit
     * value (the morning brief is the daily newsletter).
     */
    fun buildSignUpSubscriptionRequest(): SubscriptionRequest = SubscriptionRequest(
        listOf(
            BrazeSubscription(EmailCommunicationType.MARKETING_EMAILS.key, subscribeToMarketingEmail),
            BrazeSubscription(EmailCommunicationType.DAILY_NEWS_LETTER.key, subscribeToMorningBrief),
            BrazeSubscription(EmailCommunicationType.WEEKLY_BRIEF.key, subscribeToWeeklyBrief),
            BrazeSubscription(EmailCommunicationType.ON_YOUR_RADAR.key, subscribeToOnYourRadar),
        ),
    )
}
