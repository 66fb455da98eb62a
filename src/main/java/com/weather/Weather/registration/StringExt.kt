/*
 * Maps an Error state's code to a string resource; any code not listed falls back to the generic
 * error prompt.
 */
package com.weather.Weather.registration

import androidx.annotation.StringRes
import com.weather.Weather.R

val ResetPasswordUiState.Error.errorRes: Int
    @StringRes get() = when (messageCode) {
        1122 -> R.string.error_reset_pwd_max_request_limit_exceeded
        938 -> R.string.subtitle_password_reset_completed
        else -> R.string.error_generic_prompt
    }
