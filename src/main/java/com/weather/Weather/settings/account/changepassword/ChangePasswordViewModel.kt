/*
 * Drives a change-password form made of three masked text fields that are validated against each
 * other, and submits the change through the logged-in Upsx account. Each field reports its changes
 * to updateViewStateForTextField. formViewStateFlow moves from Editing to Submitted when the form
 * is sent, then to Success, or to the server-error state through the FormViewModel helpers. reset
 * returns the flow to Editing and clears all three fields.
 */
package com.weather.Weather.settings.account.changepassword

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.weather.Weather.R
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FormViewModel
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.TextField
import com.weather.Weather.settings.account.forms.getPasswordValidator
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel : FormViewModel() {
    val currentPassword: TextField = TextField(
        name = FieldName.CURRENT_PASSWORD,
        passwordTransformed = true,
        validator = getPasswordValidator(FieldName.CURRENT_PASSWORD, FieldName.PASSWORD)
    ) {
        updateViewStateForTextField(it)
    }

    /**
     * The lambda and the lazy reference delay reading confirmPassword and currentPassword until
     * validation runs, because confirmPassword is initialised after this property. The new
     * password must differ from the current one.
     */
    val password: TextField = TextField(
        name = FieldName.PASSWORD,
        passwordTransformed = true,
        validateWithTextFieldProvider = { confirmPassword },
        validator = getPasswordValidator(
            fieldNameForErrorMessage = FieldName.PASSWORD,
            mustNotMatch = lazy { currentPassword }
        )
    ) {
        updateViewStateForTextField(it)
    }

    /**
     * Must equal password; its error messages are worded with the PASSWORD field name.
     */
    val confirmPassword: TextField = TextField(
        name = FieldName.CONFIRM_PASSWORD,
        passwordTransformed = true,
        validator = getPasswordValidator(
            fieldName = FieldName.CONFIRM_PASSWORD,
            fieldNameForErrorMessage = FieldName.PASSWORD,
            mustMatch = lazy { password }
        )
    ) {
        updateViewStateForTextField(it)
    }

    /**
     * Set true only for error code -4 and false for any other error code; it is left untouched on
     * success or on a null result.
     */
    val isInvalidAccountError = MutableLiveData(false)

    override val formViewStateFlow: MutableStateFlow<FormViewState> =
        MutableStateFlow(ChangePasswordViewState.Editing())

    override fun allFieldsValid() = currentPassword.isValid() && password.isValid() && confirmPassword.isValid()

    @StringRes
    private fun getErrorRes(serverErrorCode: Int) = when(serverErrorCode) {
        11001 -> R.string.error_change_pwd_wrong_format
        967 -> R.string.error_change_pwd_incorrect_password
        1015 -> R.string.error_change_pwd_too_similar_to_current
        else -> R.string.error_generic_prompt
    }

    fun changePassword(): Job = viewModelScope.launch {
        // Carries the last edit state into Submitted so it can be reused by Success or by the
        // error update.
        formViewStateFlow.value = ChangePasswordViewState.Submitted(formViewStateFlow.value.lastEditState)
        // Null when no account is logged in, or when changePassword itself returns null; both
        // cases take the generic-error branch.
        val result = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?.changePassword(currentPassword.text, password.text)
        when (result) {
            is ApiResult.Error -> {
                isInvalidAccountError.value = result.errorCode == -4
                setServerErrorOverride(getErrorRes(result.errorCode))
                updateViewStateForServerError()
            }
            null -> {
                setServerErrorOverride(R.string.error_generic_prompt)
                updateViewStateForServerError()
            }
            else -> {
                // Any result that is neither Error nor null counts as success.
                formViewStateFlow.value = ChangePasswordViewState.Success(formViewStateFlow.value.lastEditState)
            }
        }
    }

    fun reset() {
        formViewStateFlow.value = ChangePasswordViewState.Editing()
        currentPassword.reset()
        password.reset()
        confirmPassword.reset()
    }
}
