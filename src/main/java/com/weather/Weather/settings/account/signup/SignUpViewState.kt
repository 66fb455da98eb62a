/*
 * Models the sign-up screen's states as immutable values. Editing holds the display state of every
 * field, while Submitted and Success carry the last Editing snapshot so the form can be shown
 * again. Editing changes only by returning copies: updateForTextField swaps one field's state and
 * sets the button flag, and updateForServerError sets the two error messages.
 */
package com.weather.Weather.settings.account.signup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.TextFieldViewState
import com.weather.Weather.upsx.net.Gender

sealed class SignUpViewState : FormViewState {

    /**
     * Defaults describe an empty form: both password fields start masked, both confirm fields are
     * shown, the sign-up button is disabled and no error message is set.
     */
    data class Editing(
        @StringRes val signUpTitle: Int? = null,
        @StringRes val signUpSubTitle: Int = R.string.sign_up_summary,
        val firstNameViewState: TextFieldViewState = TextFieldViewState(),
        val emailViewState: TextFieldViewState = TextFieldViewState(),
        val confirmEmailViewState: TextFieldViewState = TextFieldViewState(),
        val passwordVisible: Boolean  = false,
        val passwordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val confirmPasswordViewState: TextFieldViewState = TextFieldViewState(passwordTransformed = true),
        val genderOptions: Map<Int, Gender> = SignUpViewModel.genderStringToEnumMap,
        @StringRes val gender: Int = R.string.gender_text_empty,
        val showGenderSuccessImage: Boolean = false,
        val expandGenderDropDown: Boolean = false,
        @DrawableRes val genderBgDrawable: Int? = null,
        val tosErrorVisible: Boolean = false,
        val tosErrorSpeakable: Boolean = false,
        val signUpButtonEnabled: Boolean = false,
        @StringRes override val topOfScreenErrorMessage: Int? = null,
        @StringRes override val dialogErrorMessage: Int? = null,
        val showConfirmEmail: Boolean = true,
        val showConfirmPassword: Boolean = true,
        val showBottomOfScreenMessage: Boolean = false
    ) : SignUpViewState(), FormViewState.Editing {
        /**
         * Editing is its own last edit state, so a Submitted or Success built from it hands back
         * this exact snapshot.
         */
        override val lastEditState: FormViewState.Editing
            get() = this

        /**
         * Sets both messages together, so passing null for one clears it; all field states are
         * kept.
         */
        override fun updateForServerError(topOfScreenErrorMessage: Int?, dialogErrorMessage: Int?): FormViewState.Editing {
            return copy(topOfScreenErrorMessage = topOfScreenErrorMessage, dialogErrorMessage = dialogErrorMessage)
        }

        /**
         * The button flag is taken from the caller's allFieldsValid rather than checked here, so
         * it reflects whatever validation the caller ran.
         */
        override fun updateForTextField(textFieldName: FieldName, textFieldViewState: TextFieldViewState, allFieldsValid: Boolean): FormViewState.Editing {
            // Any FieldName value other than the four listed falls to the else branch and replaces
            // confirmPasswordViewState.
            return when(textFieldName) {
                FieldName.FIRST_NAME -> copy(firstNameViewState = textFieldViewState, signUpButtonEnabled = allFieldsValid)
                FieldName.EMAIL -> copy(emailViewState = textFieldViewState, signUpButtonEnabled = allFieldsValid)
                FieldName.CONFIRM_EMAIL -> copy(confirmEmailViewState = textFieldViewState, signUpButtonEnabled = allFieldsValid)
                FieldName.PASSWORD -> copy(passwordViewState = textFieldViewState, signUpButtonEnabled = allFieldsValid)
                else -> copy(confirmPasswordViewState = textFieldViewState, signUpButtonEnabled = allFieldsValid)
            }
        }
    }

    /**
     * Holds only the snapshot taken when the form was submitted.
     */
    data class Submitted(override val lastEditState: FormViewState.Editing) : SignUpViewState(),
        FormViewState.Submitted

    /**
     * Pairs the title and text string resources with the submitted snapshot.
     */
    data class Success(
        @StringRes val messageTitle: Int,
        @StringRes val messageText: Int,
        override val lastEditState: FormViewState.Editing
    ) : SignUpViewState(), FormViewState.Success
}
