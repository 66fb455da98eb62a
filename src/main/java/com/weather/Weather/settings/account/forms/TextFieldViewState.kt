/*
 * Builds the immutable snapshot that the input's UI renders from a TextField. The when in
 * fromTextField takes the first matching case: typing without forced error display, validated with
 * an error, validated without one, or not yet validated. The announce flags come from
 * validityChange and from the field's announced flags. A flip to the other state is always
 * announced, while an unchanged state is announced only until the field records that it was
 * announced.
 */
package com.weather.Weather.settings.account.forms

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.Weather.settings.account.forms.ValidityChange.NONE
import com.weather.Weather.settings.account.forms.ValidityChange.TO_INVALID
import com.weather.Weather.settings.account.forms.ValidityChange.TO_VALID

data class TextFieldViewState(
    val text: String = "",
    val cursorPosition: Int = text.length,
    val passwordTransformed: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    @StringRes val errorMessageAnnouncement: Int? = null,
    @DrawableRes val backgroundDrawable: Int? = null,
    val showErrorMessage: Boolean = false,
    val announceErrorMessage: Boolean = false,
    val showSuccessImage: Boolean = false,
    val announceSuccessImage: Boolean = false
) {
    companion object {
        fun fromTextField(textField: TextField): TextFieldViewState {
            var background: Int?
            var announceErrorMessage = false
            // These two start false because only some branches set them. The remaining flags are
            // vals, each assigned once in every branch.
            var showSuccessImage = false
            val announceSuccessImage: Boolean
            val showErrorMessage: Boolean

            when {
                // While the user is typing, no error is shown and the error background is never
                // chosen. Only success can appear.
                textField.inEdit && !textField.showErrorInEditState -> {
                    when (textField.validityChange) {
                        TO_VALID -> {
                            background = R.drawable.background_drawable_valid
                            showErrorMessage = false
                            showSuccessImage = true
                            announceSuccessImage = true
                        }
                        // The result did not change with this keystroke. A field that was already
                        // valid keeps its valid background and success image without announcing
                        // again.
                        NONE -> {
                            background = if (textField.errorMessage != null) {
                                null
                            } else {
                                R.drawable.background_drawable_valid
                            }
                            showSuccessImage = textField.errorMessage == null
                            showErrorMessage = false
                            announceSuccessImage = false
                        }
                        else -> {
                            // TO_INVALID while typing only clears the background. The error waits
                            // for focus loss or validateAndUpdateWhileInEdit.
                            background = null
                            showErrorMessage = false
                            announceSuccessImage = false
                        }
                    }
                }
                textField.validated && textField.errorMessage != null -> {
                    // error logic
                    background = R.drawable.background_drawable_error

                    showErrorMessage = true
                    // Example: TO_INVALID announces. NONE announces while errorAnnouncedToUser is
                    // false. After onErrorAnnounced, NONE no longer announces.
                    announceErrorMessage = textField.validityChange == TO_INVALID ||
                        (textField.validityChange == NONE && !textField.errorAnnouncedToUser)
                    announceSuccessImage = false
                }
                // Reached only with no error, because the branch above catches validated fields
                // that have one.
                textField.validated -> {
                    // success logic
                    background = R.drawable.background_drawable_valid

                    showErrorMessage = false
                    showSuccessImage = true
                    announceSuccessImage = textField.validityChange == TO_VALID ||
                        (textField.validityChange == NONE && !textField.successAnnouncedToUser)
                }
                else -> {
                    // not validated yet: keep the default ui
                    background = null
                    // The field has not been validated since creation or reset.
                    showErrorMessage = false
                    announceSuccessImage = false
                }
            }

            return TextFieldViewState(
                text = textField.text,
                cursorPosition = textField.cursorPosition,
                passwordTransformed = textField.isPasswordTransformed,
                errorMessage = textField.errorMessage,
                errorMessageAnnouncement = textField.errorMessageAnnouncement,
                backgroundDrawable = background,
                showErrorMessage = showErrorMessage,
                announceErrorMessage = announceErrorMessage,
                showSuccessImage = showSuccessImage,
                announceSuccessImage = announceSuccessImage
            )
        }
    }
}
