/*
 * Holds the editing state of one form input and recomputes its error from validator on each edit,
 * on focus loss, or on a forced in-edit check. Every change is pushed to onUpdateCallBack, which
 * receives this field or the linked field it touched. After this field is validated, the field
 * from validateWithTextFieldProvider is revalidated too, but only if it has been edited. The field
 * from transformPasswordWithTextFieldProvider has its password mask toggled along with this one.
 * validityChange records whether the latest validation flipped the result, and TextFieldViewState
 * reads it to decide what to announce.
 */
package com.weather.Weather.settings.account.forms

import androidx.annotation.StringRes
import com.weather.Weather.settings.account.forms.ValidityChange.NONE
import com.weather.Weather.settings.account.forms.ValidityChange.TO_INVALID
import com.weather.Weather.settings.account.forms.ValidityChange.TO_VALID
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * As a data class, equality and copy cover only these constructor parameters, not text or the
 * other state declared in the body.
 */
data class TextField(
    val name: FieldName,
    private val passwordTransformed: Boolean = false,
    private val validateWithTextFieldProvider: () -> TextField? = { null },
    private val transformPasswordWithTextFieldProvider: () -> TextField? = { null },
    val validator: (String) -> FieldStatus.Invalid?,
    private val onUpdateCallBack: (TextField) -> Unit = { }
) {

    var text: String = ""
        private set
    var isPasswordTransformed: Boolean = passwordTransformed
        private set
    // Starts at 0, because text is still empty when this initializer runs.
    var cursorPosition: Int = text.length
        private set
    @StringRes
    var errorMessage: Int? = null
        private set
    @StringRes
    var errorMessageAnnouncement: Int? = null
        private set
    var inEdit: Boolean = false
        private set
    var showErrorInEditState: Boolean = false
        private set
    var errorAnnouncedToUser: Boolean = false
        private set
    var successAnnouncedToUser: Boolean = false
        private set
    var validityChange = NONE
        private set

    // Only onChanged sets this and only reset clears it. It gates isValid and linked revalidation,
    // so an untouched linked field shows no error.
    private var edited = false
    var validated = false
        private set

    private fun validate() {
        val previousError = errorMessage
        val validationResult = validator.invoke(text)
        errorMessage = validationResult?.errorStringId
        errorMessageAnnouncement = validationResult?.errorStringAnnouncementId
        // Example: the first validation with an error gives TO_INVALID, a second one still failing
        // gives NONE, and a later passing one gives TO_VALID.
        validityChange = when {
            errorMessage != null && (!validated || previousError == null) -> TO_INVALID
            errorMessage == null && (!validated || previousError != null) -> TO_VALID
            else -> NONE
        }
        // This is set after validityChange is computed, so the very first validation always counts
        // as a change.
        validated = true
    }

    fun isValid(): Boolean {
        return edited && errorMessage == null
    }

    fun onChanged(text: String, cursorPosition: Int) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "onChanged:: textLength=%s, cursorPosition=%s", text.length, cursorPosition)
        this.text = text
        // Clamped to the new text, so text "abc" with cursor 5 stores 3.
        this.cursorPosition = cursorPosition.coerceAtMost(text.length)
        inEdit = true
        edited = true

        validate()

        onUpdateCallBack.invoke(this)

        // for associated fields (e.g. password and confirmPassword)
        validateWithTextFieldProvider.invoke()?.let {
            if (it.edited) {
                it.validate()
                onUpdateCallBack.invoke(it)
            }
        }
    }

    fun onErrorAnnounced() {
        errorAnnouncedToUser = true
        onUpdateCallBack.invoke(this)
    }

    fun onLostFocus() {
        inEdit = false
        validate()

        onUpdateCallBack.invoke(this)

        // for associated fields (e.g. password and confirmPassword)
        validateWithTextFieldProvider.invoke()?.let {
            if (it.edited) {
                it.validate()
                onUpdateCallBack.invoke(it)
            }
        }
    }

    fun onSuccessAnnounced() {
        successAnnouncedToUser = true
        onUpdateCallBack.invoke(this)
    }

    fun onTogglePasswordTransformed() {
        isPasswordTransformed = !isPasswordTransformed
        onUpdateCallBack.invoke(this)

        // for associated fields (e.g. password and confirmPassword)
        transformPasswordWithTextFieldProvider.invoke()?.onTogglePasswordTransformed()
    }

    fun reset() {
        // Leaves errorMessageAnnouncement, the announced flags and the password mask unchanged,
        // and does not call onUpdateCallBack.
        errorMessage = null
        text = ""
        cursorPosition = 0
        inEdit = false
        validated = false
        validityChange = NONE
        edited = false
    }

    fun validateAndUpdateWhileInEdit() {
        // This stays true only for the duration of the callback. A view state built inside it
        // therefore skips the in-edit branch and shows the error.
        showErrorInEditState = true
        validate()

        onUpdateCallBack.invoke(this)

        showErrorInEditState = false
    }

    companion object {
        const val TAG = "TextField"
    }
}
