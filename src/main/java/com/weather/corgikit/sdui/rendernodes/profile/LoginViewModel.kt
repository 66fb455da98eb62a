/*
 * Holds the login form's UI state in one StateFlow and runs email/password sign-in through
 * UpsxLib, reporting sign-up analytics along the way. Each setter replaces the state with a copy
 * that changes one field. submit cancels any running login, marks the state as loading, then
 * writes either success or error. An init collector mirrors the latest user-change event and
 * raises a completion flag, which signInDismissed reads to decide whether to report an abandon.
 * The landing-page reset toggles write through AppStateRepository.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This view model is used to handle the login screen UI events.
 */
@Suppress("ConstructorParameterNaming", "LongParameterList")
class LoginViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val loginDrawerManager: LoginDrawerManager,
) : ViewModel() {

    /**
     * The setters below read the value and assign a copy in two steps rather than one atomic step;
     * only togglePasswordVisibility uses update.
     */
    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state

    /**
     * Holds the login coroutine started by submit; both submit and onCleared cancel it before
     * moving on.
     */
    private var loginJob: Job by cancelingJob()

    // Resolved through the companion's Koin component
    private val analyticsHandler: SignUpAnalyticsHandler by inject()

    /**
     * Only read by signInDismissed, which passes it as the loginClicked argument of the abandon
     * event.
     */
    private var loginClicked = false
    /**
     * Set by the init collector, by onSignUpCompleteListener and by a successful submit. Once
     * true, signInDismissed sends no abandon event.
     */
    private var signUpCompleted = false

    companion object : KoinComponent {
        const val TAG = "LoginViewModel"
    }

    /**
     * Null until userChangesFlow first emits, then always the most recent event.
     * onSignUpCompleteListener checks it.
     */
    private val _userChangesCollector = MutableStateFlow<UserChangedEvent?>(null)

    init {
        viewModelScope.launch {
            upsxLib.userChangesFlow
                .collect { event ->
                    _userChangesCollector.value = event

                    // Only LoggedIn and Registered mark completion; any other event just replaces
                    // the mirrored value.
                    when (event) {
                        is UserChangedEvent.LoggedIn,
                        is UserChangedEvent.Registered,
                        -> {
                            signUpCompleted = true
                        }

                        else -> {}
                    }
                }
        }
    }

    fun cancel() {
        // Builds a fresh LoginUiState, so email, password and field errors return to defaults,
        // unlike clearSubmitState, which keeps them.
        _state.value = LoginUiState(
            submitState = SubmitState.CANCELED,
            socialLoginError = "",
            submitError = null,
        )
    }

    fun clearSubmitState() {
        _state.value = _state.value.copy(
            submitState = SubmitState.NOT_SUBMITTED,
            socialLoginError = "",
            submitError = null,
        )
    }

    fun disableLandingPageReset() = viewModelScope.launch {
        appStateRepository.update(inspectInfo()) { it.disableLandingPageReset() }
        // Skips the first onStart emission and suspends until the next one. The coroutine then
        // ends without turning the reset back on; that is left to enableLandingPageReset.
        applicationLifeCycleFlow.onStart.drop(1).first()
    }

    fun enableLandingPageReset() = viewModelScope.launch {
        appStateRepository.update(inspectInfo()) { it.enableLandingPageReset() }
    }

    fun loginClicked() {
        loginClicked = true
    }

    override fun onCleared() {
        loginJob.cancel()
        super.onCleared()
    }

    /**
     * Reports completion only when the mirrored event is Registered, so a LoggedIn event sends
     * nothing here. The option flags are all false and the method string is fixed.
     */
    fun onSignUpCompleteListener(variant: SignUpFormVariant = SignUpFormVariant.SignIn) {
        viewModelScope.launch {
            if (_userChangesCollector.value is UserChangedEvent.Registered) {
                signUpCompleted = true
                analyticsHandler.complete(
                    variant,
                    false,
                    false,
                    false,
                    false,
                    false,
                    "google",
                )
            }
        }
    }

    /**
     * Runs twelve setters in turn, each emitting a new state, then ends with clearSubmitState.
     * That call keeps the now-empty fields but resets the submit state and errors.
     */
    fun resetUIValuesAndErrors() {
        setPassword("")
        setEmail("")
        setEmailHasBeenToErrorState(false)
        setEmailValueChanged(false)
        setEmailErrorMessage("")
        setEmailErrorState(false)
        setEmailErrorVisible(false)
        setPasswordErrorVisible(false)
        setPasswordErrorState(false)
        setPasswordErrorMessage("")
        setPasswordValueChanged(false)
        setPasswordHasBeenToErrorState(false)
        clearSubmitState()
    }

    fun setEmail(email: String) {
        _state.value = _state.value.copy(email = email)
    }

    fun setEmailErrorMessage(error: String) {
        _state.value = _state.value.copy(emailErrorMessage = error)
    }

    fun setEmailErrorState(changed: Boolean) {
        _state.value = _state.value.copy(emailErrorState = changed)
    }

    fun setEmailErrorVisible(changed: Boolean) {
        _state.value = _state.value.copy(emailErrorVisible = changed)
    }

    fun setEmailHasBeenToErrorState(state: Boolean) {
        _state.value = _state.value.copy(emailHasBeenToErrorState = state)
    }

    fun setEmailValueChanged(changed: Boolean) {
        _state.value = _state.value.copy(emailValueChanged = changed)
    }

    fun setPassword(password: String) {
        _state.value = _state.value.copy(password = password)
    }

    fun setPasswordErrorMessage(error: String) {
        _state.value = _state.value.copy(passwordErrorMessage = error)
    }

    fun setPasswordErrorState(changed: Boolean) {
        _state.value = _state.value.copy(passwordErrorState = changed)
    }

    fun setPasswordErrorVisible(changed: Boolean) {
        _state.value = _state.value.copy(passwordErrorVisible = changed)
    }

    fun setPasswordHasBeenToErrorState(state: Boolean) {
        _state.value = _state.value.copy(passwordHasBeenToErrorState = state)
    }

    fun setPasswordValueChanged(changed: Boolean) {
        _state.value = _state.value.copy(passwordValueChanged = changed)
    }

    /**
     * Leaves submitError as it was, so an earlier submit error stays alongside the new
     * social-login message.
     */
    fun showSocialLoginError(errorMessage: String) {
        _state.value = _state.value.copy(
            submitState = SubmitState.SUBMITTED_ERROR,
            socialLoginError = errorMessage,
        )
    }

    fun signInDismissed(variant: SignUpFormVariant = SignUpFormVariant.SignIn) {
        // Once any completion path has run, dismissing the sheet is not counted as abandoning it.
        if (signUpCompleted) return
        analyticsHandler.abandon(
            variant = variant,
            genderFilled = false,
            marketingOptedIn = false,
            newsletterOptedIn = false,
            weeklyBriefOptedIn = false,
            onYourRadarOptedIn = false,
            loginClicked = loginClicked
        )
    }

    /**
     * Suspends because it calls the analytics start directly; the caller provides the coroutine.
     */
    suspend fun signInDisplayed(
        sourceElement: String? = null,
        variant: SignUpFormVariant = SignUpFormVariant.SignIn,
    ) {
        analyticsHandler.start(
            variant = variant,
            sourceElement = sourceElement,
        )
    }

    fun submit() {
        // Cancelling first means a repeated tap restarts the login with the current email and
        // password, rather than running two requests at once.
        loginJob.cancel()
        _state.value = _state.value.copy(
            submitState = SubmitState.SUBMITTED_LOADING,
            submitError = null,
        )

        loginJob = viewModelScope.launch {
            val result =
                upsxLib.loginRegisteredUser(_state.value.email, _state.value.password)
            logger.d(TAG, LoggingMetaTags.upsx) { "submit:: login result=$result" }
            // On failure the typed email and password are kept and the exception is stored, so the
            // UI can show it beside the form.
            if (result.isFailure) {
                _state.value = _state.value.copy(
                    submitState = SubmitState.SUBMITTED_ERROR,
                    submitError = result.exceptionOrNull(),
                )
                logger.e(TAG, LoggingMetaTags.upsx, result.exceptionOrNull()) { "submit:: Error Logging in" }
            } else {
                // On success the state is replaced by a fresh LoginUiState, which clears the
                // email, password and field error flags.
                _state.value = LoginUiState(
                    submitState = SubmitState.SUBMITTED_SUCCESS,
                    submitError = null,
                )
                // The user is marked as previously logged in before the completion flag is set.
                loginDrawerManager.markPreviouslyLoggedIn()
                signUpCompleted = true
            }
        }
    }

    fun togglePasswordVisibility() {
        // update applies the flip against the current value, so two quick toggles in a row each
        // invert the latest state.
        _state.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }
}
