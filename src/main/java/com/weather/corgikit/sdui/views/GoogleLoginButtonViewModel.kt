/*
 * Drives the state of a Google sign-in button and runs the sign-in flow through the Android
 * Credential Manager and then the UPSx library. Feature-flag emissions from onStart, the user type
 * read in onResume, and calls from the host (modal status, enable, stop, dispose) all write one
 * State flow that the UI observes. login fetches a server client id, clears any stored credential,
 * shows the Google account sheet, exchanges the returned ID token through UPSx, and reports the
 * outcome through exactly one of the caller's callbacks, or none if the credential is not a Google
 * ID token. UPSx failures are turned into SocialLoginError values, using remotely configured
 * message keys for service errors.
 */
package com.weather.corgikit.sdui.views

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.UpsxSocialLoginErrorMessagesFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.corgikit.view.ModalStatus
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import com.weather.util.logging.logError
import com.weather.util.logging.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Given the corgi feature flag determine if the app should or should not support Google ID
 */
public class GoogleLoginButtonViewModel(
    private val repository: FeatureFlagsRepository,
    private val logger: Logger,
    private val keys: Keys,
    private val upsxLib: UpsxLib,
    public val featuresRepository: FeaturesRepository,
    private val loginDrawerManager: LoginDrawerManager,
) : ViewModel() {

    /**
     * Snapshot of the button's UI state; every writer replaces it whole or via copy, so fields not
     * named in a copy keep their previous values.
     */
    public data class State(
        val isFeatureEnabled: Boolean = true,
        val isUserLoggedIn: Boolean = false,
        val enabled: Boolean = true,
        val isShowingFromModal: Boolean = false,
        val loadingModalShowing: Boolean = false,
    )

    /**
     * Internal rather than private, so code in the same module can also write the state directly.
     */
    internal val _uiState = MutableStateFlow(State())
    public val uiState: StateFlow<State> = _uiState.asStateFlow()

    /**
     * Eager sharing starts collecting at construction, so handleLoginError can read the latest
     * error-message config synchronously; until the first emission it holds a default Config.
     */
    private val remoteErrorMessages: StateFlow<UpsxSocialLoginErrorMessagesFeature.Config> =
        featuresRepository
            .featureFlow<UpsxSocialLoginErrorMessagesFeature, UpsxSocialLoginErrorMessagesFeature.Config>()
            .map { it.getConfigOrDefault { UpsxSocialLoginErrorMessagesFeature.Config() } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UpsxSocialLoginErrorMessagesFeature.Config())

    /**
     * initialStateSet runs inside the coroutine, before collection of the feature config starts.
     */
    public fun onStart(initialStateSet: () -> Unit = { }) {
        viewModelScope.launch {
            logger.logDebug(TAG, LoggingMetaTags.upsx) { "onStart()" }
            initialStateSet()
            // Each config emission replaces the whole State with defaults plus the flag, so values
            // set earlier by onResume, setHasModals or setEnabled are lost whenever the config
            // emits again.
            repository.config
                .onEach { configState ->
                    _uiState.value = State(
                        isFeatureEnabled = configState.isGoogleSocialLoginEnabled,
                        isUserLoggedIn = false,
                        enabled = true,
                        isShowingFromModal = false,
                        loadingModalShowing = false
                    )
                }
                .launchIn(this)
        }
    }

    /**
     * Reads only the current user type, not later changes, then calls updateUI on the main
     * dispatcher once the state has been updated.
     */
    public fun onResume(updateUI: () -> Unit) {
        viewModelScope.launch {
            // update the button if the user has signed in.
            val isUserLoggedInOrSignedUp = upsxLib
                .userTypeFlow
                .first() == CurrentUserType.Registered
            // A registered user marks the button as logged in and disables it; any other user type
            // re-enables it.
            _uiState.value = uiState.value.copy(
                isUserLoggedIn = isUserLoggedInOrSignedUp,
                enabled = !isUserLoggedInOrSignedUp
            )

            launch(Dispatchers.Main) {
                updateUI()
            }
        }
    }

    /**
     * Builds a request carrying only the sign-in-with-Google option for the given server client
     * id.
     */
    private fun createCredentialsRequest(serverClientId: String): GetCredentialRequest {
        // 5: build the sign in option sheet
        val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(
            serverClientId = serverClientId
        ).build()

        // 6: build the credential request
        return GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()
    }

    /**
     * onStart is called only after the account sheet returns a credential, so it marks the start
     * of the UPSx exchange rather than the start of this call.
     */
    public fun login(
        context: Context,
        promotionPartner: String?,
        onError: (SocialLoginError) -> Unit,
        onSuccess: () -> Unit,
        onCancelled: () -> Unit,
        onStart: () -> Unit,
    ) {
        // Runs on the main dispatcher because getCredential shows UI using the given context.
        viewModelScope.launch(Dispatchers.Main) {
            logger.logDebug(TAG, LoggingMetaTags.upsx) { "login()" }
            // 1: get the server client id
            val serverIdResult = keys.upsx.key()
            // A failed key lookup ends the flow with a generic error before any Credential Manager
            // work.
            if (!serverIdResult.isSuccess) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) { "failed to get serverSecretId for UPSx" }
                onError(SocialLoginError.GenericSocialLoginError)
                return@launch
            }

            val serverClientId = serverIdResult.getOrThrow().googleServerId
            // Null or blank ids are rejected the same way, since the sign-in option needs a usable
            // server client id.
            if (serverClientId.isNullOrBlank()) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) { "server client id is black." }
                onError(SocialLoginError.GenericSocialLoginError)
                return@launch
            }

            // 2: initialize the Credential Manager
            val credentialManager: CredentialManager = CredentialManager.create(context)

            // Clearing stored credential state first makes the account sheet appear again instead
            // of reusing a previous choice; a failure here is only logged and the flow continues.
            try {
                credentialManager.clearCredentialState(
                    ClearCredentialStateRequest()
                )
            } catch (exception: Exception) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "unable to clear credentials; exception=$exception"
                }
            }

            // 3: request the user's credential (display the bottom sheet)
            try {
                // Suspends until the user picks an account or dismisses the sheet; dismissal
                // arrives as an exception in the outer catch.
                val result = credentialManager.getCredential(
                    context = context,
                    request = createCredentialsRequest(serverClientId)
                )
                logger.logDebug(TAG, LoggingMetaTags.upsx) { "result=$result" }

                onStart()

                // 4: handle the credential result
                val credential = result.credential
                // If the credential is not a custom credential with the Google ID token type, no
                // callback is invoked after onStart.
                if (credential is CustomCredential) {
                    if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        try {
                            // 5: extract Google ID token credential from the custom credential object
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

                            // 6: get the Google ID token
                            val idToken = googleIdTokenCredential.idToken
                            logger.logDebug(TAG, LoggingMetaTags.upsx) { "googleIdToken received" }

                            // 7: call UPSx lib
                            val upsxResult = upsxLib.logInWithGoogle(idToken, promotionPartner)
                            // An unsuccessful UPSx result is mapped by handleLoginError, and the
                            // coroutine stops before the success steps.
                            if (!upsxResult.isSuccess) {
                                val upsxError = upsxResult.exceptionOrNull()
                                handleLoginError(upsxError, onError)
                                return@launch
                            }

                            logger.logDebug(TAG, LoggingMetaTags.upsx) { "success" }
                            // Only reached after UPSx reports success, so the login drawer is
                            // marked only for completed logins.
                            loginDrawerManager.markPreviouslyLoggedIn()
                            onSuccess()
                        } catch (e: Exception) {
                            logger.logError(
                                tag = TAG,
                                metaTags = LoggingMetaTags.upsx,
                                t = e,
                                message = { "Error processing the Google ID token" },
                            )
                            handleLoginError(e, onError)
                        }
                    }
                }
            } catch (e: Exception) {
                // A dismissed account sheet is reported as a cancellation; any other failure while
                // fetching the credential becomes the no-credentials error.
                if (e is GetCredentialCancellationException) {
                    logger.logDebug(TAG, LoggingMetaTags.upsx) { "Credential request cancelled" }
                    onCancelled()
                } else {
                    logger.logError(TAG, LoggingMetaTags.upsx, e) { "Error: ${e.message}" }
                    onError(SocialLoginError.CantSignUpWithGoogleNoCredentials)
                }
            }
        }
    }

    /**
     * Writes from a launched coroutine, so the state change lands after this call returns.
     */
    fun setHasModals(
        modal: ModalStatus,
    ) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(
                isShowingFromModal = modal.isRunningOnModal
            )
        }
    }

    /**
     * Unlike setHasModals, updates the state synchronously.
     */
    public fun setEnabled(enabled: Boolean) {
        _uiState.value = uiState.value.copy(
            enabled = enabled,
        )
    }

    /**
     * Resets every field to its default, including isFeatureEnabled back to true.
     */
    public fun onDispose() {
        _uiState.value = State()
    }

    /**
     * Only disables the button; all other fields are kept.
     */
    fun onStop() {
        _uiState.value = _uiState.value.copy(enabled = false)
    }

    companion object {
        private const val TAG = "GoogleLoginButtonVM"
    }

    /**
     * Maps a failure to a SocialLoginError, logs it and passes it to onError; a null or
     * non-ProfileException exception yields the generic error.
     */
    private fun handleLoginError(
        exception: Throwable?,
        onError: (SocialLoginError) -> Unit
    ) {
        val apiError = if (exception is ProfileException) {
            when (val type = exception.type) {
                ProfileException.Type.CantSignInWithGoogle -> SocialLoginError.CantSignUpWithGoogle
                ProfileException.Type.CantSignInWithGoogleEmailNotVerified -> SocialLoginError.CantSignUpWithGoogleEmailNotVerified
                ProfileException.Type.CantSignInWithGoogleEmailIsBeingUsed -> SocialLoginError.CantSignUpWithGoogleEmailNotVerified
                ProfileException.Type.CantSignInWithGoogleAccountExist -> SocialLoginError.CantSignUpWithGoogleAccountAlreadyExist
                ProfileException.Type.CantSignInWithGoogleAccountExistUnderSocial -> SocialLoginError.CantSignUpWithGoogleCannotBeRegistered
                is ProfileException.Type.ServiceException -> {
                    // Messages are looked up by the error code as a string, so code 409 reads the
                    // "409" entry of the signIn and signUp maps; a missing entry falls back to the
                    // generic message key.
                    val signInErrorString = remoteErrorMessages.value.configs
                        .signIn[exception.errorCode.toString()]
                        ?: "Profile:socialLoginGenericError"
                    val signUpErrorString = remoteErrorMessages
                        .value
                        .configs
                        .signUp[exception.errorCode.toString()]
                        ?: "Profile:socialLoginGenericError"
                        SocialLoginError.GenericErrorMessage(
                            signInMessage = signInErrorString,
                            signUpMessage = signUpErrorString
                        )
                }
                else -> SocialLoginError.GenericSocialLoginError
            }
        } else {
            SocialLoginError.GenericSocialLoginError
        }
        // Logged whichever branch was taken, so every mapped error leaves a log entry with the
        // original exception.
        logger.logError(TAG, LoggingMetaTags.upsx, exception) {
            "Login failed with error: $apiError"
        }
        onError(apiError)
    }
}
