/*
 * Builds a password validator closure that returns the first failing Invalid status, or null when
 * the text passes.
 */
package com.weather.Weather.settings.account

fun getPasswordValidator(name: FieldName = FieldName.PASSWORD,
                         fieldNameForErrorMessage: FieldName,
                         mustNotMatch: Lazy<TextField>? = null,
                         mustMatch: Lazy<TextField>? = null): (String) -> FieldStatus.Invalid? {
    return validator@{ password ->
        val formStatus = if (name == FieldName.CURRENT_PASSWORD || name == FieldName.CONFIRM_PASSWORD) {
            PasswordUtil.getBlankPasswordStatus(password, fieldNameForErrorMessage)
        } else {
            PasswordUtil.getPasswordStatus(password, fieldNameForErrorMessage)
        }
        if (formStatus is FieldStatus.Invalid) return@validator formStatus
        // Match checks run only after the structure passes, and mustNotMatch is checked first.
        // Lazy reads the other field's text at validation time.
        if (mustNotMatch?.value?.text == password) FieldStatus.ShouldNotMatch
        else if (mustMatch != null && mustMatch.value.text != password) FieldStatus.DoNotMatch
        else null
    }
}
