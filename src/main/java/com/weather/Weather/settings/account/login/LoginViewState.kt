/*
 * Models the login form's screen state as a sealed hierarchy. Editing holds the email and password
 * field states, password visibility, whether submit is enabled, and error message resources.
 * Submitted and Success carry only the Editing snapshot they started from. Every update on Editing
 * returns a new copy instead of changing the instance, so callers replace the whole state and the
 * last entered values stay reachable through lastEditState.
 */
package com.weather.Weather.settings.account.login

import androidx.annotation.StringRes
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.TextFieldViewState

sealed class LoginViewState : FormViewState {
    data class Editing(
        val emailViewState: TextFieldViewState = TextFieldViewState(),
        val passwordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val passwordVisible: Boolean = false,
        val submitButtonEnabled: Boolean = false,
        @StringRes override val dialogErrorMessage: Int? = null,
        @StringRes override val topOfScreenErrorMessage: Int? = null
    ) : LoginViewState(), FormViewState.Editing {

        /**
         * Editing is its own last edit state, so a Submitted or Success built from it gets this
         * exact instance.
         */
        override val lastEditState: FormViewState.Editing
            get() = this

        override fun updateForServerError(
            topOfScreenErrorMessage: Int?,
            dialogErrorMessage: Int?
        ): FormViewState.Editing = copy(
            dialogErrorMessage = dialogErrorMessage,
            topOfScreenErrorMessage = topOfScreenErrorMessage
        )

        /**
         * Any field name other than EMAIL updates the password field. Inside copy, the error
         * arguments read this instance's properties, so typing keeps any server error that is
         * already shown.
         */
        override fun updateForTextField(
            textFieldName: FieldName,
            textFieldViewState: TextFieldViewState,
            allFieldsValid: Boolean
        ): FormViewState.Editing = when (textFieldName) {
            FieldName.EMAIL -> copy(
                emailViewState = textFieldViewState,
                submitButtonEnabled = allFieldsValid,
                topOfScreenErrorMessage = topOfScreenErrorMessage,
                dialogErrorMessage = dialogErrorMessage
            )
            else -> copy(
                passwordViewState = textFieldViewState,
                submitButtonEnabled = allFieldsValid,
                topOfScreenErrorMessage = topOfScreenErrorMessage,
                dialogErrorMessage = dialogErrorMessage
            )
        }
    }

    data class Submitted(override val lastEditState: FormViewState.Editing) : FormViewState.Submitted
    data class Success(override val lastEditState: FormViewState.Editing) : FormViewState.Success
}
