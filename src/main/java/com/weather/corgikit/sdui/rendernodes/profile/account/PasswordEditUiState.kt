/*
 * Holds an immutable snapshot of a password-change form: the text of three password fields, their
 * error messages, visibility, focus and change flags, four password-rule flags, and the progress
 * of two submit steps, with any failure kept as a Throwable.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

/**
 * Every property has a default, so PasswordEditUiState() is an untouched form: empty text, all
 * flags false, both submit states NOT_SUBMITTED and no submitError. As a data class, each change
 * is made with copy.
 */
data class PasswordEditUiState(
    val passwordValid: String = "",
    val passwordNew: String = "",
    val passwordConfirm: String = "",
    val passwordError: String = "",
    val confirmError: String = "",
    val passwordVisible: Boolean = false,
    val confirmVisible: Boolean = false,
    val isConfirmError: Boolean = false,
    val isConfirmReqVisibility: Boolean = false,
    val isPasswordFocused: Boolean = false,
    val isConfirmFocused: Boolean = false,
    val isPasswordChanged: Boolean = false,
    val isConfirmChanged: Boolean = false,
    val isPasswordErrorState: Boolean = false,
    val isConfirmErrorState: Boolean = false,
    val is8CharacterPassword: Boolean = false,
    val isIncludeLowerUpperCase: Boolean = false,
    val isHaveAtLeast1Number: Boolean = false,
    val isOneSpecialCharacter: Boolean = false,
    val authorizedState: SubmitState = SubmitState.NOT_SUBMITTED,
    val newPasswordState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null,
)
