/*
 * Defines the form's states: Editing carries error message ids and returns updated copies, while
 * Submitted and Success mark later stages. Every state exposes lastEditState so a submission can
 * return to editing.
 */
package com.weather.Weather.settings.account.forms

import androidx.annotation.StringRes

interface FormViewState {
    val lastEditState: Editing
    interface Editing: FormViewState {
        val topOfScreenErrorMessage: Int?
        val dialogErrorMessage: Int?

        fun updateForTextField(textFieldName: FieldName,
                               textFieldViewState: TextFieldViewState,
                               allFieldsValid: Boolean): Editing

        fun updateForServerError(
            @StringRes topOfScreenErrorMessage: Int? = null,
            @StringRes dialogErrorMessage: Int? = null
        ): Editing
    }
    interface Submitted: FormViewState
    interface Success: FormViewState
}
