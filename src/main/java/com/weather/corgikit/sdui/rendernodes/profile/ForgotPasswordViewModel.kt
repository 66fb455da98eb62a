/*
 * Holds the screen state for a forgot-password flow in one StateFlow of ForgotPasswordUiState.
 * Email field behaviour is delegated to an EmailFieldViewModel, and its emailState is mirrored
 * into the screen state. submit asks UpsxLib to send a reset email and turns the result into a
 * success or error submit state. The companion Factory builds instances from the Logger and
 * UpsxLib injected through Koin.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Through the by clause, the EmailFieldViewModel members forward to emailFieldViewModel, which
 * defaults to a new BaseEmailFieldViewModel.
 */
class ForgotPasswordViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val emailFieldViewModel: EmailFieldViewModel = BaseEmailFieldViewModel(),
) : ViewModel(), EmailFieldViewModel by emailFieldViewModel {
    companion object : KoinComponent {
        val logger by inject<Logger>()
        val upsxLib by inject<UpsxLib>()
        const val TAG = "ForgotPasswordViewModel"
        /**
         * Instances built here use the companion's injected logger and upsxLib and the default
         * email field view model.
         */
        val Factory =
            viewModelFactory {
                initializer {
                    val storeOwner = this[VIEW_MODEL_STORE_OWNER_KEY]
                    logger.d(
                        TAG,
                        LoggingMetaTags.upsx,
                    ) { "Factory.init storeOwnerKey=$storeOwner" }
                    ForgotPasswordViewModel(upsxLib, logger)
                }
            }
    }

    private val _state = MutableStateFlow(ForgotPasswordUiState())
    /**
     * The cast hands callers a read-only view, so only this class writes _state.
     */
    val state = _state as StateFlow<ForgotPasswordUiState>

    /**
     * Keeps the latest submit coroutine so that the next submit can cancel it.
     */
    private var forgotPasswordJob: Job? = null

    init {
        // This collector runs until viewModelScope is cleared, and each emission replaces only
        // emailUiState.
        viewModelScope.launch {
            emailFieldViewModel.emailState.collect { emailState ->
                _state.value = _state.value.copy(emailUiState = emailState)
            }
        }
    }

    fun cancel() {
        // Replaces the whole state, including the email, with defaults plus CANCELED.
        _state.value = ForgotPasswordUiState(submitState = SubmitState.CANCELED)
    }

    fun clearSubmitState() {
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun setEmailChanged(isEmailChanged: Boolean) {
        _state.value = _state.value.copy(isEmailChanged = isEmailChanged)
    }

    fun setShowFAQ(showFAQ: Boolean) {
        _state.value = _state.value.copy(showFAQ = showFAQ)
    }

    fun submit(linkResent: Boolean = false) {
        // Cancels any request still running, so an earlier request no longer updates state after a
        // newer submit.
        forgotPasswordJob?.cancel()
        forgotPasswordJob =
            viewModelScope.launch {
                // The email is read when the coroutine runs, not when submit is called.
                val result = upsxLib.requestPasswordForgottenEmail(email = _state.value.email)
                val exception = result.exceptionOrNull()
                // A failure with type AccountDoesNotExist takes the same path as a success, so an
                // unknown email also reaches SUBMITTED_SUCCESS.
                if (result.isSuccess || (exception is ProfileException && exception.type == ProfileException.Type.AccountDoesNotExist)) {
                    // Builds a new state with only the email kept, so isEmailChanged, showFAQ and
                    // the other email field values fall back to their constructor defaults.
                    _state.value =
                        ForgotPasswordUiState(
                            emailUiState = EmailUiState(email = _state.value.email),
                            showResend = true,
                            linkResent = linkResent,
                            submitState = SubmitState.SUBMITTED_SUCCESS,
                        )
                } else {
                    // This replaces the whole state, keeping only the email from the previous
                    // state.
                    _state.value =
                        ForgotPasswordUiState(
                            submitState = SubmitState.SUBMITTED_ERROR,
                            emailUiState =
                                EmailUiState(
                                    email = _state.value.email,
                                ),
                            showResend = false,
                            submitError = exception,
                        )
                    // Logging happens only on this error branch.
                    logger.e(TAG, LoggingMetaTags.upsx) { "Error requesting for forgot password email $exception" }
                }
            }
    }

    /**
     * Collects the email field state again and copies it into the screen state.
     */
    fun updateEmail() {
        // Each call adds another collector beside the one started in init, and every collector
        // runs until viewModelScope is cleared.
        viewModelScope.launch {
            emailFieldViewModel.emailState.collect { emailState ->
                _state.value = _state.value.copy(emailUiState = emailState)
            }
        }
    }
}
