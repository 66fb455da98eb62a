/*
 * A shared base for account forms that validates one TextField and folds the result into an
 * immutable FormViewState held in a MutableStateFlow. validateTextFieldAndUpdateViewState runs the
 * field's validator, records the error ids and a ValidityChange, then rebuilds that field's entry
 * through updateEditingViewState. A one-shot serverErrorOverride becomes the top-of-screen message
 * for the next validation. The clear-flag helpers later hide a first-time error message or success
 * image without validating again.
 */
package com.weather.Weather.settings.account

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.weather.Weather.R

import kotlinx.coroutines.flow.MutableStateFlow

abstract class FormViewModel : ViewModel() {
    abstract val formViewStateFlow: MutableStateFlow<FormViewState>

    abstract fun allFieldsValid(): Boolean

    /**
     * Subclasses set this before a validation. The next validateTextFieldAndUpdateViewState
     * consumes it and resets it to null, so it applies to one update only.
     */
    @StringRes
    protected var serverErrorOverride: Int? = null

    protected fun validateTextFieldAndUpdateViewState(textField: TextField, forceNonEditing: Boolean = false) {
        //this will happen after the text is changed in the view
        val oldErrorMessage = textField.errorMessage //we need this to access previous error message later
        val errorMessage = (textField.validator(textField.text))?.errorStringId
        textField.errorMessage = errorMessage
        val errorMessageAnnouncement = (textField.validator(textField.text))?.errorStringAnnouncementId
        textField.errorMessageAnnouncement = errorMessageAnnouncement
        // The first validation always gives TO_INVALID or TO_VALID, because validated is still
        // false. After that, for example, a change from error A to error B gives TO_INVALID, and
        // the same error again gives NONE.
        textField.validityChange = when {
            (textField.errorMessage != null && (!textField.validated || oldErrorMessage != textField.errorMessage)) -> ValidityChange.TO_INVALID
            (textField.errorMessage == null && (!textField.validated || oldErrorMessage != null)) -> ValidityChange.TO_VALID
            else -> ValidityChange.NONE
        }
        // This must follow the when above, which relies on !validated to detect the first
        // validation.
        textField.validated = true
        // A Submitted state is rebuilt from its lastEditState, so it turns back into Editing. Any
        // other state that is not Editing passes through unchanged.
        formViewStateFlow.value = formViewStateFlow.value.let {
            when (it) {
                is FormViewState.Editing -> {
                    updateEditingViewState(it,
                        textField,
                        overrideMessage = serverErrorOverride,
                        forceNonEditing = forceNonEditing)
                }
                is FormViewState.Submitted -> updateEditingViewState(it.lastEditState,
                    textField,
                    overrideMessage = serverErrorOverride,
                    forceNonEditing = forceNonEditing)
                else -> it
            }
        }

        serverErrorOverride = null
    }

    /**
     * This will happen after the text is changed in the view
     *
     * option to forceNonEditing which will override the editing state and evaluate as if
     * the user had already finished editing a field and clicked on another.
     * */
    private fun updateEditingViewState(editing: FormViewState.Editing,
                                       field: TextField,
                                       @StringRes overrideMessage: Int? = null,
                                       forceNonEditing: Boolean = false): FormViewState.Editing {
        val previousViewState = editing.getTextFieldViewState(field.name)
        var newViewState = previousViewState.copy(text = field.text,
            cursorPosition = field.cursorPosition,
            errorMessage = field.errorMessage,
            errorMessageAnnouncement = field.errorMessageAnnouncement)
        // While the user is typing and forceNonEditing is false, a TO_INVALID change shows only
        // the message, with no image or background. A TO_VALID change shows success. NONE hides
        // the error message and the success image and keeps the other flags from before.
        newViewState = if (field.inEdit && !forceNonEditing) {

            when (field.validityChange) {
                ValidityChange.NONE -> newViewState.copy(showErrorMessage = false, showSuccessImage = false)
                ValidityChange.TO_INVALID -> newViewState.copy(showErrorImage = false,
                    showErrorMessage = true,
                    showSuccessImage = false,
                    showSuccessMessage = false,
                    backgroundDrawable = null)
                ValidityChange.TO_VALID -> newViewState.copy(showErrorImage = false,
                    showErrorMessage = false,
                    showSuccessMessage = true,
                    showSuccessImage = true,
                    backgroundDrawable = R.drawable.background_drawable_valid)
            }
        } else {
            if (field.errorMessage != null) {
                newViewState.copy(showErrorImage = true,
                    showErrorMessage = field.validityChange == ValidityChange.TO_INVALID || (field.validityChange == ValidityChange.NONE && !previousViewState.showErrorMessage),
                    showSuccessMessage = false,
                    showSuccessImage = false,
                    backgroundDrawable = R.drawable.background_drawable_error)
            } else {
                newViewState.copy(showErrorImage = false,
                    showErrorMessage = false,
                    showSuccessMessage = true,
                    showSuccessImage = field.validityChange == ValidityChange.TO_VALID || (field.validityChange == ValidityChange.NONE && !previousViewState.showSuccessImage),
                    backgroundDrawable = R.drawable.background_drawable_valid)
            }
        }
        return editing.update(field.name, newViewState, overrideMessage, allFieldsValid())
    }

    /**
     * Hides the error message only while the field's current error id still equals
     * errorMessageRes, and keeps the existing top-of-screen message. States other than Editing are
     * left unchanged.
     */
    protected fun clearFirstTimeShowingErrorFlag(textField: TextField, @StringRes errorMessageRes: Int) {
        formViewStateFlow.value = formViewStateFlow.value.let {
            when (it) {
                is FormViewState.Editing -> {
                    if (textField.errorMessage == errorMessageRes) {
                        val newTextFieldViewState =
                            it.getTextFieldViewState(textField.name).copy(showErrorMessage = false)
                        it.update(textField.name,
                            newTextFieldViewState,
                            it.topOfScreenErrorMessage,
                            allFieldsValid())
                    } else it
                }
                else -> {
                    it
                }
            }
        }
    }

    /**
     * For an Editing state, this always hides the success image and leaves the other flags and the
     * top-of-screen message as they were.
     */
    protected fun clearFirstTimeShowingSuccessFlag(textField: TextField) {
        formViewStateFlow.value = formViewStateFlow.value.let {
            when (it) {
                is FormViewState.Editing -> {
                    val newTextFieldViewState = it.getTextFieldViewState(textField.name).copy(showSuccessImage = false)
                    it.update(textField.name, newTextFieldViewState, it.topOfScreenErrorMessage, allFieldsValid())
                }
                else -> {
                    it
                }
            }
        }
    }
}
