/*
 * Base view model for account forms that turns server errors and field edits into new form states
 * on a flow. Subclasses supply the flow and the all-fields-valid check. Outside code sets the
 * server error string id and whether it belongs in a dialog, then calls
 * updateViewStateForServerError. Field edits change the state only while it is Editing.
 */
package com.weather.Weather.settings.account.forms

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class FormViewModel : ViewModel() {

    @StringRes
    private var serverErrorOverride: Int? = null
    private var showSeverErrorInDialog: Boolean = false

    abstract val formViewStateFlow: MutableStateFlow<FormViewState>
    abstract fun allFieldsValid(): Boolean

    // Readable only by subclasses, settable from outside
    protected fun getServerErrorOverride(): Int? = serverErrorOverride

    fun setServerErrorOverride(serverErrorOverride: Int?) {
        this.serverErrorOverride = serverErrorOverride
    }

    protected fun getShowSeverErrorInDialog(): Boolean = showSeverErrorInDialog

    fun setShowSeverErrorInDialog(showSeverErrorInDialog: Boolean) {
        this.showSeverErrorInDialog = showSeverErrorInDialog
    }

    fun updateViewStateForServerError() {
        val viewState = formViewStateFlow.value
        val updatedViewState = when (viewState) {
            is FormViewState.Editing -> {
                // The override goes to exactly one slot: the dialog when the flag is set,
                // otherwise the top of the screen. The other slot is cleared, and a null override
                // clears both.
                viewState.updateForServerError(
                    if (showSeverErrorInDialog) null else serverErrorOverride,
                    if (showSeverErrorInDialog) serverErrorOverride else null
                )
            }
            is FormViewState.Submitted -> {
                // A submitted form goes back to an Editing state, built from the edit state saved
                // before submission.
                viewState.lastEditState.updateForServerError(
                    if (showSeverErrorInDialog) null else serverErrorOverride,
                    if (showSeverErrorInDialog) serverErrorOverride else null
                )
            }
            else -> {
                // Any other state, such as Success, is left unchanged.
                viewState
            }
        }
        formViewStateFlow.value = updatedViewState
    }

    protected fun updateViewStateForTextField(updatedTextField: TextField) {
        val viewState = formViewStateFlow.value
        val updatedViewState = if (viewState is FormViewState.Editing) {
            val textFieldViewState = TextFieldViewState.fromTextField(updatedTextField)
            // allFieldsValid() runs before the new state is written to the flow, so it cannot see
            // this edit through the flow value.
            viewState.updateForTextField(updatedTextField.name, textFieldViewState, allFieldsValid())
        } else {
            viewState
        }
        formViewStateFlow.value = updatedViewState
    }
}
