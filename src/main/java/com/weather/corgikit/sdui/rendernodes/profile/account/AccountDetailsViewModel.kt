/*
 * Keeps two state flows for a profile screen: account details mirrored from the demographics flow
 * of UpsxLib, and a password-change form. The password form has two stages: the text first goes
 * into passwordValid and is checked by reauthorizePassword, and once authorizedState is
 * SUBMITTED_SUCCESS the same input handler writes passwordNew and updates the criteria flags.
 * submitPassword then sends both values to changePassword. Error text comes from the map passed to
 * createPasswordErrorMap, with literal keys or empty strings as fallbacks. Background work runs in
 * viewModelScope jobs held through the cancelingJob delegate, and onCleared cancels them.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.rendernodes.onboarding.isPasswordErrorResult
import com.weather.corgikit.sdui.rendernodes.onboarding.isSpaceBeforeAfterInput
import com.weather.corgikit.sdui.rendernodes.onboarding.isValidPassword
import com.weather.corgikit.sdui.rendernodes.onboarding.isPasswordLengthMoreThan64Char
import com.weather.corgikit.sdui.rendernodes.onboarding.isUpperLowerCase
import com.weather.corgikit.sdui.rendernodes.onboarding.isContainDigit
import com.weather.corgikit.sdui.rendernodes.onboarding.isOneSpecialCharacter
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.asProfileException
import com.weather.util.Result
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * upsxLib supplies the demographics flow and the reauthorize, changePassword and save calls;
 * logger receives failures under TAG.
 */
public class AccountDetailsViewModel(
    public val upsxLib: UpsxLib,
    public val analyticsLogger: AnalyticsLogger,
    public val logger: Logger,
    public var toastConfiguration: ToastConfiguration? = null,
    public var onChangesNotSaved: ImmutableList<Action>? = null
): ViewModel() {

    private val _state = MutableStateFlow(ProfileAccountDetailsUiState())
    val state: StateFlow<ProfileAccountDetailsUiState> = _state.asStateFlow()

    private val _statePassword = MutableStateFlow(PasswordEditUiState())
    val statePassword: StateFlow<PasswordEditUiState> = _statePassword

    private var demographicsJob: Job by cancelingJob()
    private var reauthorizeJob: Job by cancelingJob()
    private var passwordJob: Job by cancelingJob()

    /**
     * Stays empty until createPasswordErrorMap is called, so lookups before then fall back to the
     * hard-coded keys or to an empty string.
     */
    private var errorStringMap: Map<PasswordError, String> = emptyMap()

    init {
        // Collection starts at construction, so state follows the demographics flow right away.
        setStateFromLib()
    }

    public fun clearPasswordForm() {
        _statePassword.value = PasswordEditUiState()
    }

    public fun clearSubmitState() {
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
        // Resetting authorizedState also sends later input back into passwordValid, which returns
        // the form to the reauthorize stage.
        _statePassword.value = _statePassword.value.copy(newPasswordState = SubmitState.NOT_SUBMITTED, authorizedState = SubmitState.NOT_SUBMITTED)
    }

    public fun createPasswordErrorMap(map: Map<PasswordError, String>) {
        errorStringMap = map
    }

    public fun fetchAccount() {
        // This coroutine is not tracked by a job field. Any refreshed demographics reach state
        // only through the collector in setStateFromLib, and only while that collector has not
        // been cancelled by submitName.
        viewModelScope.launch() {
            upsxLib.updateDemographics()
        }
    }

    public override fun onCleared() {
        demographicsJob.cancel()
        passwordJob.cancel()
        reauthorizeJob.cancel()
        super.onCleared()
    }

    // region Fields Validation
    public fun onFocusChangePassword(focusState: FocusState) {
        // On blur, validation runs only if the field was edited, so an untouched empty field shows
        // no blank-password error.
        if (!focusState.hasFocus) {
            // we got out of focus and the password has been changed
            if (statePassword.value.isPasswordChanged) {
                checkErrors()
            }
        }
        _statePassword.value = _statePassword.value.copy(isPasswordFocused = focusState.hasFocus)
    }

    public fun onFocusPasswordConfirm(focusState: FocusState) {
        var passwordErrorState = statePassword.value.isPasswordErrorState
        var passwordError = statePassword.value.passwordError

        //Check both the new password field and the confirm password field match
        if (!focusState.hasFocus) {
            // A mismatch sets the error, but a match leaves any earlier error and error state as
            // they were.
            if (statePassword.value.passwordNew != statePassword.value.passwordConfirm) {
                passwordError = errorStringMap[PasswordError.PASSWORDS_NOT_MATCHING] ?: ""
                passwordErrorState = true
            }
        }

        _statePassword.value = _statePassword.value.copy(
            passwordError = passwordError,
            isPasswordErrorState = passwordErrorState
        )
    }

    public fun onValueChangePassword(input: String) {

        var passwordError = _statePassword.value.passwordError
        val passwordChanged = _statePassword.value.isPasswordChanged

        // The authorization stage decides which field receives the text: passwordNew after a
        // successful reauthorize, otherwise passwordValid.
        if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) {
            setPasswordNew(input)
        } else {
            setPasswordValid(input)
        }

        // passwordChanged holds the value from before this call. Typing "a" and then deleting it
        // gives the blank error, but an empty first input does not. In every other case the
        // message from isPasswordErrorResult is used, and an empty message means no error.
        if (input.isEmpty() && passwordChanged) {
            passwordError = errorStringMap[PasswordError.BLANK_PASSWORD_ERROR] ?: "Profile:enterPassword"
        } else {
            passwordError =
                isPasswordErrorResult(input,
                    errorStringMap[PasswordError.INVALID_CHARACTER_ERROR]
                ).errorMessage
        }

        // The four criteria flags are recomputed only in the new-password stage and are otherwise
        // kept. For example, "abc1234" there has length 7, so is8CharacterPassword becomes false.
        _statePassword.value =_statePassword.value.copy(
            passwordError = passwordError,
            isPasswordChanged = passwordChanged || input.isNotEmpty(),
            isPasswordErrorState = passwordError.isNotEmpty(),
            is8CharacterPassword = if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) (input.length >= 8) else _statePassword.value.is8CharacterPassword,
            isIncludeLowerUpperCase = if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) isUpperLowerCase(input) else _statePassword.value.isIncludeLowerUpperCase,
            isHaveAtLeast1Number = if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) isContainDigit(input) else _statePassword.value.isHaveAtLeast1Number,
            isOneSpecialCharacter = if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) isOneSpecialCharacter(input) else _statePassword.value.isOneSpecialCharacter
        )
    }

    public fun reauthorizePassword() {
        // Skips the network call while the form already shows an error.
        if (_statePassword.value.isPasswordErrorState) return

        reauthorizeJob.cancel()

        reauthorizeJob = viewModelScope.launch {
            // Succeeding moves the form into the new-password stage. Failing maps the exception to
            // a message and keeps authorizedState at SUBMITTED_ERROR, so input keeps going to
            // passwordValid.
            upsxLib.reauthorize(_statePassword.value.passwordValid)
                .onSuccess {

                    _statePassword.value = _statePassword.value.copy(
                        passwordError = "",
                        isPasswordErrorState = false,
                        authorizedState = SubmitState.SUBMITTED_SUCCESS
                    )

                }
                .onFailure { exception ->
                    _statePassword.value = _statePassword.value.copy(
                        passwordError = parseProfileException(exception.asProfileException()),
                        isPasswordErrorState = true,
                        authorizedState = SubmitState.SUBMITTED_ERROR,
                        submitError = exception
                    )

                    logger.e(TAG, LoggingMetaTags.upsx) {
                        "Error Logging in $exception"
                    }
                }
        }
    }

    public fun setName(name: String) {
        _state.value = _state.value.copy(firstName = name)
    }

    public fun setPasswordConfirm(password: String) {
        _statePassword.value = _statePassword.value.copy(
            passwordConfirm = password,
        )

        // The comparison runs after passwordConfirm is stored. A match clears any error message,
        // including one set by other checks.
        if (_statePassword.value.passwordNew != _statePassword.value.passwordConfirm) {
            _statePassword.value = _statePassword.value.copy(
                passwordError = errorStringMap[PasswordError.PASSWORDS_NOT_MATCHING]
                    ?: "",
                isPasswordErrorState = true
            )
        } else {
            _statePassword.value = _statePassword.value.copy(
                passwordError = "",
                isPasswordErrorState = false
            )
        }
    }

    private fun setPasswordNew(password: String) {
        _statePassword.value = _statePassword.value.copy(
            passwordNew = password,
        )
    }

    private fun setPasswordValid(password: String) {
        _statePassword.value = _statePassword.value.copy(
            passwordValid = password,
        )
    }

    private fun setStateFromLib() {
        // Each emission builds a fresh state object, so submitState and submitError return to
        // their defaults and a null emission gives empty strings. topNavTitleKey is always the
        // same key.
        demographicsJob = viewModelScope.launch {
            upsxLib.userDemographicsFlow.collect { demographics ->
                _state.value = ProfileAccountDetailsUiState(
                    firstName = demographics?.firstName ?: "",
                    email = demographics?.email ?: "",
                    topNavTitleKey= "Profile:changePasswordSentenceCase",
                    gender = demographics?.gender?.key ?: "",
                )
            }
        }
    }

    public suspend fun submitName(newName: String): Result<Unit, Unit> {
        // Stops the collector so that a later emission cannot overwrite the submit result. After
        // this, state no longer follows the demographics flow.
        demographicsJob.cancel()

        // Takes the first value from the flow, and a null value is treated as missing user
        // information.
        val demographics = upsxLib.userDemographicsFlow.firstOrNull()
        if (demographics == null) {
            // user/demographic information is not set
            _state.value = _state.value.copy(
                submitState = SubmitState.SUBMITTED_ERROR,
                submitError = Throwable("null or blank email")
            )

            logger.e(TAG, LoggingMetaTags.upsx) {
                "Error updating profile  - null or blank email"
            }
            // This is the only failure return. The save-failure branch below still returns
            // success, and the outcome is reported only through submitState.
            return Result.failure(Unit)
        }
        // Only firstName changes; all other demographic fields are sent back unchanged.
        val demographicCopy = demographics.copy(firstName = newName)

        val result = upsxLib.saveUserDemographics(demographicCopy)
        if (result.isSuccess) {
            _state.value = _state.value.copy(
                firstName = newName,
                submitState = SubmitState.SUBMITTED_SUCCESS,
            )
        } else {
            _state.value = _state.value.copy(
                submitState = SubmitState.SUBMITTED_ERROR,
                submitError = result.exceptionOrNull()
            )
            logger.e(TAG, LoggingMetaTags.upsx) {
                "Error updating profile ${result.exceptionOrNull()}"
            }
        }
        return Result.success(Unit)
    }
    // endregion

    public fun submitPassword() {
        // checkErrors returns true when it found an error, and it also publishes that error to the
        // form state.
        if (checkErrors()) return

        passwordJob.cancel()

        passwordJob = viewModelScope.launch {
            // Sends the current password entered at reauthorization together with the new one.
            upsxLib.changePassword(
                _statePassword.value.passwordValid,
                _statePassword.value.passwordNew
            )
                .onSuccess {
                    _statePassword.value = _statePassword.value.copy(
                        passwordError = "",
                        isPasswordErrorState = false,
                        newPasswordState = SubmitState.SUBMITTED_SUCCESS
                    )
                }
                .onFailure { exception ->
                    _statePassword.value = _statePassword.value.copy(
                        passwordError = parseProfileException(exception.asProfileException()),
                        isPasswordErrorState = true,
                        newPasswordState = SubmitState.SUBMITTED_ERROR,
                        submitError = exception
                    )

                    logger.e(TAG, LoggingMetaTags.upsx) {
                        "Error Logging in $exception"
                    }
                }
        }
    }

    private fun checkErrors(): Boolean {
        // Validates whichever field is active in the current stage, the same choice that
        // onValueChangePassword makes.
        val password =
            if (_statePassword.value.authorizedState == SubmitState.SUBMITTED_SUCCESS) {
                statePassword.value.passwordNew
            } else {
                statePassword.value.passwordValid
            }

        // Starts from the existing message, so if no check below matches, an earlier error such as
        // a confirm mismatch remains and still counts as an error.
        var passwordError = _statePassword.value.passwordError

        // The checks run in order and the first match wins: the invalid-character check, then
        // empty, then leading or trailing space, then the criteria, then length.
        val errorMessage = isPasswordErrorResult(password, errorStringMap[PasswordError.INVALID_CHARACTER_ERROR]) // failed first check

        if (errorMessage.isError) {
            passwordError = errorMessage.errorMessage

        }
        // failed empty check
        else if (password.isEmpty()) {
            passwordError = errorStringMap[PasswordError.BLANK_PASSWORD_ERROR] ?: "Profile:enterPassword"
        }
        // failed leading / trailing space check
        else if (isSpaceBeforeAfterInput(password)) {
            passwordError = errorStringMap[PasswordError.LEADING_OR_TRAILING_ERROR] ?: "Profile:leadingOrTrailingWhiteSpaceErrorText"
        }
        // check new password doesn't meet criteria
        else if (!isValidPassword(password)) {
            // This message and the length message use fixed keys rather than entries from
            // errorStringMap.
            passwordError = "Profile:invalidPasswordTryAgin"
        }
        // check new password length, can't be more than 64 characters
        else if (isPasswordLengthMoreThan64Char(password)) {
            passwordError = "Profile:passwordTooLong"
        }
        _statePassword.value = _statePassword.value.copy(
            passwordError = passwordError,
            isPasswordErrorState = passwordError != ""
        )

        return passwordError != ""
    }

    private fun parseProfileException(ex: ProfileException): String {
        // Uses the general message by default, and each specific lookup falls back to it when the
        // map has no entry.
        var error = errorStringMap[PasswordError.GENERAL_ERROR] ?: "Profile:generalErrorText"
        when (ex.type) {
            is ProfileException.Type.InvalidPassword -> {
                error = errorStringMap[PasswordError.INCORRECT_PASSWORD]  ?: error
            }
            is ProfileException.Type.TooManyRequests -> {
                error = errorStringMap[PasswordError.TO_MANY_ATTEMPTS]  ?: error
            }
            is ProfileException.Type.NewPasswordTooSimilar -> {
                //Check the current password matches the new password if they do show the same password error
                if(_statePassword.value.passwordValid == _statePassword.value.passwordNew) {
                    error = errorStringMap[PasswordError.SAME_PASSWORD]  ?: error
                } else {
                    error = errorStringMap[PasswordError.SIMILAR_PASSWORD]  ?: error
                }
            }

            else -> {}
        }
        return error
    }

    /**
     * Keys for errorStringMap. Each one chooses the text shown for one validation or server
     * failure.
     */
    public enum class PasswordError {
        INCORRECT_PASSWORD,
        TO_MANY_ATTEMPTS,
        SAME_PASSWORD,
        SIMILAR_PASSWORD,
        GENERAL_ERROR,
        PASSWORDS_NOT_MATCHING,
        LEADING_OR_TRAILING_ERROR,
        BLANK_PASSWORD_ERROR,
        INVALID_CHARACTER_ERROR
    }

    // region visibility toggles
    public fun togglePasswordVisibility(isConfirm: Boolean) {
        // XOR with a Boolean flips exactly one flag. With isConfirm true, passwordVisible is XORed
        // with false and stays the same while confirmVisible flips; with isConfirm false, the
        // reverse happens.
        _statePassword.value = _statePassword.value.copy(
            passwordVisible = statePassword.value.passwordVisible xor !isConfirm,
            confirmVisible = statePassword.value.confirmVisible xor isConfirm
        )
    }
    // endregion

    public companion object {
        /**
         * Log tag passed to logger.e for every failure in this view model.
         */
        public const val TAG: String = "AccountDetailsViewModel"
    }
}
