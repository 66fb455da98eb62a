package com.weather.Weather.settings.account

import androidx.annotation.StringRes

interface FormViewState {
    /**
     * Lets a Submitted form resume validation from the state it was submitted with.
     */
    val lastEditState: Editing

    interface Editing : FormViewState {
        /**
         * Return the text state for the field with the input key.
         */
        fun getTextFieldViewState(name: FieldName): TextFieldViewState

        /**
         * Error to be shown at the top of the screen, not specific to a particular field.
         */
        val topOfScreenErrorMessage: Int?

        fun update(name: FieldName,
                   state: TextFieldViewState,
                   @StringRes topOfScreenErrorMessage: Int? = null,
                   allFieldsValid: Boolean): Editing
    }

    interface Success : FormViewState

    interface Submitted : FormViewState
}
