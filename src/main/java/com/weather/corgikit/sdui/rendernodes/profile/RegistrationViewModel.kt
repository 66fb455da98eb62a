/*
 * Holds the sign-up form state and runs email registration, gender saving, and sign-up analytics
 * for a profile screen. UI setters copy single fields into an immutable RegistrationUiState
 * exposed as a StateFlow. submit() registers through UpsxLib and then hands off to
 * onSignUpComplete(), which social sign-in flows also call directly. That method reads the latest
 * user-change event, saves email preferences and reports completion analytics. registrationJob
 * lets a new submit or gender save cancel the one still running, and onCleared cancels it as well.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegistrationViewModel(
    private var variant: SignUpFormVariant,
    private val partner: String?,
    private val upsxLib: UpsxLib,
    private val emailCommunicationRepository: EmailCommunicationRepository,
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val scope: CoroutineScope,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val loginDrawerManager: LoginDrawerManager
) : ViewModel(), RegistrationViewModelBehavior {

    /**
     * Every change replaces this value with a copy, so collectors always see a whole new
     * RegistrationUiState; cancel() and onSignUpComplete() overwrite it with a fresh instance,
     * which drops every entered field.
     */
    private val _state = MutableStateFlow(RegistrationUiState())
    val state: StateFlow<RegistrationUiState> = _state

    var isEditingGender: Boolean = false
    private var loginClicked: Boolean = false
    /**
     * Set once registration finishes, so registerDismissed() no longer reports an abandon.
     */
    private var signUpCompleted: Boolean = false

    /**
     * inject() resolves here because the companion object is a KoinComponent and its members are
     * in scope inside the class.
     */
    private val analyticsHandler: SignUpAnalyticsHandler by inject()

    /**
     * Tracks the job of the latest submit() or saveGender() so the next call and onCleared() can
     * cancel it.
     */
    private var registrationJob by cancelingJob()

    var successToastProperties: ToastConfiguration? = null
    var failedToastAction: Action? = null

    /**
     * Holds the most recent UserChangedEvent from UpsxLib, or null until the first one arrives, so
     * onSignUpComplete() can read it without suspending.
     */
    private val _userChangesCollector = MutableStateFlow<UserChangedEvent?>(null)

    init {
        // Collected in viewModelScope, so mirroring stops when the ViewModel is cleared.
        upsxLib.userChangesFlow.onEach { user ->
            _userChangesCollector.value = user
        }.launchIn(viewModelScope)
    }

    fun setEmail(emailAddress: String) {
        _state.value = _state.value.copy(emailAddress = emailAddress)
    }

    fun setPassword(password: String) {
        _state.value = _state.value.copy(password = password)
    }

    fun setFirstName(firstName: String) {
        _state.value = _state.value.copy(firstName = firstName)
    }

    fun setEmailErrorState(isErrorState: Boolean) {
        _state.value = _state.value.copy(isEmailErrorState = isErrorState)
    }

    fun setPasswordErrorState(isErrorState: Boolean) {
        _state.value = _state.value.copy(isPasswordErrorState = isErrorState)
    }

    fun setFirstNameErrorState(isErrorState: Boolean) {
        _state.value = _state.value.copy(isFirstNameErrorState = isErrorState)
    }

    fun setEmailChanged(isEmailChanged: Boolean) {
        _state.value = _state.value.copy(isEmailChanged = isEmailChanged)
    }

    fun setPasswordChanged(isPasswordChanged: Boolean) {
        _state.value = _state.value.copy(isPasswordChanged = isPasswordChanged)
    }

    fun setFirstNameChanged(isFirstNameChanged: Boolean) {
        _state.value = _state.value.copy(isFirstNameChanged = isFirstNameChanged)
    }

    fun setGetEmailFromTWC(subscribeToMarketingEmail: Boolean) {
        _state.value = _state.value.copy(subscribeToMarketingEmail = subscribeToMarketingEmail)
    }

    fun setMorningBrief(subscribeToMorningBrief: Boolean) {
        _state.value = _state.value.copy(subscribeToMorningBrief = subscribeToMorningBrief)
    }

    fun setWeeklyBrief(subscribeToWeeklyBrief: Boolean) {
        _state.value = _state.value.copy(subscribeToWeeklyBrief = subscribeToWeeklyBrief)
    }

    fun setOnYourRadar(subscribeToOnYourRadar: Boolean) {
        _state.value = _state.value.copy(subscribeToOnYourRadar = subscribeToOnYourRadar)
    }

    private fun isMarketingOptedIn() = _state.value.subscribeToMarketingEmail

    private fun isMorningBriefOptedIn() = _state.value.subscribeToMorningBrief

    private fun isWeeklyBriefOptedIn() = _state.value.subscribeToWeeklyBrief

    private fun isOnYourRadarOptedIn() = _state.value.subscribeToOnYourRadar

    /**
     * Saves the form's gender into the user's existing demographics and reports the outcome
     * through genderEditSubmitState, not submitState.
     */
    suspend fun saveGender() {
        registrationJob.cancel()
        // Records the caller's own coroutine job, so a later submit(), saveGender() or onCleared()
        // cancels the coroutine that called this method.
        registrationJob = coroutineContext.job
        val userDemographics = upsxLib.userDemographicsFlow.firstOrNull()
        // With no demographics to copy, nothing is saved and the error state is shown at once.
        if (userDemographics == null) {
            _state.value = _state.value.copy(genderEditSubmitState = SubmitState.SUBMITTED_ERROR)
            return
        }
        val gender = state.value.gender
        val genders = Gender.values()
        // Match the gender key case-insensitively, falling back to the enum's default
        val selectedGender = genders.firstOrNull { it.key.lowercase(Locale.ROOT) == gender.lowercase(Locale.ROOT) }
            ?: genders.first().default
        // Only the gender field changes; every other demographic value is written back as read.
        upsxLib.saveUserDemographics(userDemographics.copy(gender = selectedGender)).onSuccess {
            _state.value = _state.value.copy(genderEditSubmitState = SubmitState.SUBMITTED_SUCCESS)
        }.onFailure {
            _state.value = _state.value.copy(genderEditSubmitState = SubmitState.SUBMITTED_ERROR)
        }
    }

    fun setGender(gender: String, genderDisplay: String = "") {
        _state.value = _state.value.copy(gender = gender, genderDisplay = genderDisplay)
    }

    fun isGenderFilled(): Boolean {
        return _state.value.gender.isNotEmpty()
    }

    fun registerDismissed() {
        // After a completed sign-up, closing the form is not an abandon.
        if (signUpCompleted) return
        if (variant == SignUpFormVariant.YouHub) {
            YouTabsModuleViewModel.markCameFromYouHubActivityFab()
        }
        // The arguments follow the form's current state, so a user who ticked the marketing box
        // and then closed the form is reported as opted in.
        analyticsHandler.abandon(
            variant,
            isGenderFilled(),
            isMarketingOptedIn(),
            isMorningBriefOptedIn(),
            isWeeklyBriefOptedIn(),
            isOnYourRadarOptedIn(),
            loginClicked
        )
    }

    suspend fun registerDisplayed(sourceElement: String? = null) {
        loginClicked = false
        // The handler may return a different variant (null keeps the current one), and later
        // abandon and complete events use that value.
        variant = analyticsHandler.start(variant, sourceElement) ?: variant
    }

    fun loginClicked() {
        loginClicked = true
    }

    /**
     * Uses the partner passed to this call, not the one given to the constructor.
     */
    fun submit(partner: String?) {
        // A second tap cancels the first request before starting a new one, so only one
        // registration is in flight at a time.
        registrationJob.cancel()
        registrationJob = viewModelScope.launch {
            // Clears the previous exception and marks the form busy before the network call.
            _state.value = _state.value.copy(
                submitError = null,
                isLoading = true
            )
            val emailAddress = state.value.emailAddress
            val password = state.value.password
            val firstName = state.value.firstName
            val gender = state.value.gender
            val genders = Gender.values()
            // Match the gender key case-insensitively, falling back to the enum's default
            val selectedGender = genders.firstOrNull { it.key.lowercase(Locale.ROOT) == gender.lowercase(Locale.ROOT) }
                ?: genders.first().default
            val result = upsxLib.registerNewUser(
                emailAddress,
                password,
                firstName,
                selectedGender,
                partner
            )
            // On failure the form stays filled in, so the user can correct it and submit again.
            if (!result.isSuccess) {
                analyticsHandler.error(
                    isMarketingOptedIn(),
                    isMorningBriefOptedIn(),
                    isWeeklyBriefOptedIn(),
                    isOnYourRadarOptedIn()
                )
                _state.value = _state.value.copy(
                    submitState = SubmitState.SUBMITTED_ERROR,
                    submitError = result.exceptionOrNull(),
                    isLoading = false,
                )

                logger.e(
                    TAG,
                    LoggingMetaTags.upsx
                ) { "Error registering ${result.exceptionOrNull()}" }
            } else {
                signUpCompleted = true
                // Runs before onSignUpComplete(), so the drawer treats the user as having logged
                // in even if the user-change event has not arrived yet.
                loginDrawerManager.markPreviouslyLoggedIn()
                onSignUpComplete(isEmailRegistration = true)
            }
        }
    }

    /**
     * Shared by email and social sign-up. For email the caller passes true, so completion is
     * flagged once the Registered event has arrived. Otherwise completion depends on the last
     * user-change event being Registered.
     */
    override fun onSignUpComplete(loginMethod: String?) = onSignUpComplete(loginMethod, false)

    fun onSignUpComplete(loginMethod: String? = null, isEmailRegistration: Boolean = false) {
        viewModelScope.launch {
            val userChangedEvent = if (isEmailRegistration) {
                _userChangesCollector.first { it is UserChangedEvent.Registered }
            } else {
                _userChangesCollector.value
            }
            val isComplete = isEmailRegistration || userChangedEvent is UserChangedEvent.Registered

            if (isComplete) {
                _state.value = _state.value.copy(isNewRegistration = true)
            }

            // Email preferences and completion analytics are sent only when UpsxLib has already
            // emitted Registered. An email sign-up waits above until that event has arrived.
            if (userChangedEvent is UserChangedEvent.Registered) {
                // Built from the current state before it is replaced below, so the chosen
                // subscriptions are still present.
                val request = _state.value.buildSignUpSubscriptionRequest()
                emailCommunicationRepository.setMultipleEmailPreferences(request)

                analyticsHandler.complete(
                    variant,
                    isGenderFilled(),
                    isMarketingOptedIn(),
                    isMorningBriefOptedIn(),
                    isWeeklyBriefOptedIn(),
                    isOnYourRadarOptedIn(),
                    loginMethod
                )
            }

            // Replaces the whole state, so the typed password and other fields are cleared after
            // sign-up.
            _state.value = RegistrationUiState(
                submitState = SubmitState.SUBMITTED_SUCCESS,
                isSocialLogin = loginMethod == "google",
                isNewRegistration = isComplete
            )
            signUpCompleted = true
        }
    }

    fun showSocialLoginError(errorMessage: String) {
        _state.value = _state.value.copy(
            submitState = SubmitState.SUBMITTED_ERROR,
            socialLoginError = errorMessage
        )
    }

    /**
     * Passing only the first argument also clears both stored toasts, because their defaults are
     * null.
     */
    fun setGenderEditMode(isEditing: Boolean, changesSavedToast: ToastConfiguration? = null, changesNotSavedToast: Action? = null) {
        isEditingGender = isEditing
        successToastProperties = changesSavedToast
        failedToastAction = changesNotSavedToast
    }

    fun clearSubmitState() {
        // Runs in the injected scope rather than viewModelScope, so the reset still happens if the
        // ViewModel is cleared first. The four separate writes can each reach collectors one by
        // one.
        scope.launch {
            _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
            _state.value = _state.value.copy(genderEditSubmitState = SubmitState.NOT_SUBMITTED)
            _state.value = _state.value.copy(socialLoginError = "")
            _state.value = _state.value.copy(isNewRegistration = false)
        }
    }

    fun cancel() {
        // Marks both submit and sign-up as canceled and clears every form field.
        _state.value = RegistrationUiState(
            submitState = SubmitState.CANCELED,
            genderEditSubmitState = SubmitState.CANCELED
        )
    }

    override fun onCleared() {
        registrationJob.cancel()
        super.onCleared()
    }

    class Factory(
        private val variant: SignUpFormVariant,
        private val upsxLib: UpsxLib,
        private val partner: String?,
        private val emailCommunicationRepository: EmailCommunicationRepository,
        private val logger: Logger,
        private val appStateRepository: AppStateRepository,
        private val scope: CoroutineScope,
        private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
        private val loginDrawerManager: LoginDrawerManager
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a RegistrationViewModel; the cast fails only when
         * the result is used as some other type. Note that the factory takes upsxLib before
         * partner, but the ViewModel takes them in the opposite order.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegistrationViewModel(
                variant,
                partner,
                upsxLib,
                emailCommunicationRepository,
                logger,
                appStateRepository,
                scope,
                applicationLifeCycleFlow,
                loginDrawerManager
            ) as T
        }
    }

    /**
     * Turns off the landing-page reset, then keeps the returned job running until onStart emits
     * again after its first emission. Callers can join or cancel the job to follow that wait.
     */
    fun disableLandingPageReset(): Job = viewModelScope.launch {
        appStateRepository.update(inspectInfo()) { it.disableLandingPageReset() }
        applicationLifeCycleFlow.onStart.drop(1).first()
    }

    /**
     * Turns the reset back on without waiting; nothing in this class calls it after
     * disableLandingPageReset().
     */
    fun enableLandingPageReset(): Job = viewModelScope.launch {
        appStateRepository.update(inspectInfo()) { it.enableLandingPageReset() }
    }

    /**
     * Also acts as the KoinComponent that the analyticsHandler injection relies on.
     */
    companion object : KoinComponent {
        const val TAG = "RegistrationViewModel"
    }
}
