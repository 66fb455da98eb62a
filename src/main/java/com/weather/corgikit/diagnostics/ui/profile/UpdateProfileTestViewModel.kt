/*
 * Backs a diagnostics form for viewing and editing the user's demographic profile held by UpsxLib.
 * On creation it loads the current demographics into a single immutable UI state, which each
 * setter replaces with a copy changing one field. `submit` turns that state into a
 * `UserDemographics` and saves it, then records the outcome in `submitState` and `submitError`.
 * `state` exposes the same flow read-only for the UI to observe.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateProfileTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) : ViewModel() {
    private val _state: MutableStateFlow<UpdateProfileTestUiState> =
        MutableStateFlow(UpdateProfileTestUiState())

    val state: StateFlow<UpdateProfileTestUiState> = _state

    /**
     * Tracks only the load launched by `setStateFromLib`, so a repeated call cancels the earlier
     * load before it can overwrite newer state; jobs started by `submit` are not tracked.
     */
    private var updateJob: Job? = null

    init {
        setStateFromLib()
    }

    fun cancel() {
        // Replaces the whole state rather than copying it, so every entered field returns to its
        // default along with the CANCELED flag.
        _state.value = UpdateProfileTestUiState(submitState = SubmitState.CANCELED)
    }

    fun clearSubmitState() {
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun setBirthYear(birthYear: String) {
        _state.value = _state.value.copy(birthYear = birthYear)
    }

    fun setEmail(emailAddress: String) {
        _state.value = _state.value.copy(emailAddress = emailAddress)
    }

    fun setFirstName(firstName: String) {
        _state.value = _state.value.copy(firstName = firstName)
    }

    fun setGender(gender: String) {
        _state.value = _state.value.copy(gender = gender)
    }

    fun setStateFromLib() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // Only the first emission is used; if the flow completes without emitting, `profile`
            // is null and every form field becomes an empty string.
            val profile = upsxLib.userDemographicsFlow.firstOrNull()
            logger.d(TAG, LoggingMetaTags.upsx) { "setStateFromProfile loaded demographics=$profile and set UI state" }
            _state.update {
                // Builds a fresh state instead of copying, so any field not listed here, such as
                // `submitError`, takes its default value from `UpdateProfileTestUiState`.
                UpdateProfileTestUiState(
                    birthYear = profile?.birthYear ?: "",
                    firstName = profile?.firstName ?: "",
                    emailAddress = profile?.email ?: "",
                    gender = profile?.gender?.key ?: "",
                    userId = profile?.userId ?: "",
                    submitState = SubmitState.NOT_SUBMITTED
                )
            }
        }
    }

    fun setUserId(userId: String) {
        _state.value = _state.value.copy(userId = userId)
    }

    fun submit() {
        viewModelScope.launch {
            // Gender is matched case-insensitively by key, so an input of "Male" matches a
            // constant whose key is "male". A null or unmatched value falls back to the
            // `EnumConverter` default reached through the first constant.
            val profile = UserDemographics(
                email = _state.value.emailAddress,
                userId = _state.value.userId,
                firstName = _state.value.firstName,
                gender = Gender.values().firstOrNull { it.key.lowercase() == _state.value.gender?.lowercase() }
                    ?: (Gender.values().first() as EnumConverter<Gender>).default,
                birthYear = _state.value.birthYear
            )
            // On success any earlier error is cleared; on failure the exception is kept in state
            // and logged.
            val result = upsxLib.saveUserDemographics(profile)
            if (result.isSuccess) {
                _state.value = _state.value.copy(submitState = SubmitState.SUBMITTED_SUCCESS, submitError = null)
            } else {
                _state.value = _state.value.copy(
                    submitState = SubmitState.SUBMITTED_ERROR,
                    submitError = result.exceptionOrNull()
                )
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "Error updating profile ${result.exceptionOrNull()}"
                }
            }
        }
    }

    companion object {
        const val TAG = "UpdateProfileViewModel"
    }
}
