/*
 * Builds a validator that returns null for acceptable text, or otherwise the first Invalid status.
 * Current and confirm password fields get only the blank check. Any other fieldName, null
 * included, gets the full rules. After that, the text is compared with other fields' text, read
 * through Lazy on each call.
 */
package com.weather.Weather.settings.account.forms

fun getPasswordValidator(
    fieldName: FieldName? =
        FieldName.PASSWORD,
    fieldNameForErrorMessage: FieldName,
    mustNotMatch: Lazy<TextField>? = null,
    mustMatch: Lazy<TextField>? = null) : (String) -> FieldStatus.Invalid? {
    return { value ->
        val passwordStatus = if (fieldName != FieldName.CURRENT_PASSWORD
            && fieldName != FieldName.CONFIRM_PASSWORD) {
            PasswordUtil.getPasswordStatus(value, fieldNameForErrorMessage)
        } else {
            PasswordUtil.getBlankPasswordStatus(value, fieldNameForErrorMessage)
        }
        when {
            passwordStatus is FieldStatus.Invalid -> passwordStatus
            // This check runs before mustMatch, so when both comparisons fail,
            // PasswordsShouldNotMatch is the one returned.
            mustNotMatch != null && mustNotMatch.value.text == value -> FieldStatus.PasswordsShouldNotMatch
            mustMatch != null && (mustMatch.value.text != value) -> FieldStatus.PasswordsDoNotMatch
            else -> null
        }
    }
}
