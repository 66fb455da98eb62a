/*
 * Models the change-password form's screen states as a sealed hierarchy: an editing state holding
 * three masked text fields, submit enablement and error messages, plus submitted and success
 * states that carry an editing snapshot. Every update on Editing returns a new copy, so callers
 * must keep the returned value.
 */
package com.weather.Weather.settings.account.changepassword

import androidx.annotation.StringRes
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.TextFieldViewState

sealed class ChangePasswordViewState : FormViewState {

    data class Editing(
        val currentPasswordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val passwordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val confirmPasswordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val submitButtonEnabled: Boolean = false,
        @StringRes override val topOfScreenErrorMessage: Int? = null,
        @StringRes override val dialogErrorMessage: Int? = null
    ) : ChangePasswordViewState(), FormViewState.Editing {

        /**
         * An editing state reports itself as its own latest edit.
         */
        override val lastEditState: FormViewState.Editing
            get() = this

        /**
         * Both messages are replaced together, so passing null for either clears it; field states
         * and submit enablement are kept.
         */
        override fun updateForServerError(
            topOfScreenErrorMessage: Int?,
            dialogErrorMessage: Int?
        ): FormViewState.Editing = copy(
            topOfScreenErrorMessage = topOfScreenErrorMessage,
            dialogErrorMessage = dialogErrorMessage
        )

        override fun updateForTextField(
            textFieldName: FieldName,
            textFieldViewState: TextFieldViewState,
            allFieldsValid: Boolean
        ): FormViewState.Editing = when (textFieldName) {
            FieldName.CURRENT_PASSWORD -> copy(
                currentPasswordViewState = textFieldViewState,
                submitButtonEnabled = allFieldsValid
            )
            FieldName.PASSWORD -> copy(
                passwordViewState = textFieldViewState,
                submitButtonEnabled = allFieldsValid
            )
            else -> copy(
                confirmPasswordViewState = textFieldViewState,
                submitButtonEnabled = allFieldsValid
            )
        }
    }

    /**
     * Implements only FormViewState.Submitted, not ChangePasswordViewState.
     */
    data class Submitted(override val lastEditState: FormViewState.Editing) : FormViewState.Submitted

    data class Success(override val lastEditState: FormViewState.Editing) : FormViewState.Success
}
