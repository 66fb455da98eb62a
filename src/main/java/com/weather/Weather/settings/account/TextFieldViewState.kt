/*
 * Immutable snapshot of how a text field renders: text, cursor, masking, error resources,
 * background, and error or success display flags.
 */
package com.weather.Weather.settings.account

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TextFieldViewState(
    val text: String = "",
    val cursorPosition: Int = text.length,
    val passwordTransformed: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    @StringRes val errorMessageAnnouncement: Int? = null,
    @DrawableRes val backgroundDrawable: Int? = null,
    val showErrorMessage: Boolean = false,
    val firstTimeShowingError: Boolean = false,
    val showSuccessImage: Boolean = false,
    val firstTimeShowingSuccess: Boolean = false
)
