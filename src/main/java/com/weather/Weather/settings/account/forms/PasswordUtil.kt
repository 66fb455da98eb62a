/*
 * Checks password text and returns the first failing FieldStatus, or Valid. getBlankPasswordStatus
 * rejects only blank input. getPasswordStatus applies the full rules in a fixed order, so input
 * that breaks several rules reports only the earliest one.
 */
package com.weather.Weather.settings.account.forms

object PasswordUtil {
    // The length bounds of a new password (as settings.account.PasswordUtil checks them).
    private const val PASSWORD_MIN_LENGTH = 8
    private const val PASSWORD_MAX_LENGTH = 64

    fun getBlankPasswordStatus(
        password: String,
        fieldName: FieldName = FieldName.PASSWORD
    ): FieldStatus {
        if (password.isBlank()) {
            return FieldStatus.PasswordIsBlank(fieldName)
        }
        return FieldStatus.Valid
    }
    fun getPasswordStatus(password: String,
                          fieldNameForErrorMessage: FieldName = FieldName.PASSWORD): FieldStatus {
        if (password.isBlank())
            return FieldStatus.PasswordIsBlank(fieldNameForErrorMessage)
        // trim() strips whitespace at both ends, so any change in length means leading or trailing
        // whitespace. For example, " abc" has length 4 but trims to 3.
        if (password.trim().length != password.length)
            return FieldStatus.LeadingOrTrailingSpaces
        if (password.contains("&#"))
            return FieldStatus.IllegalCharacterPair
        if (password.length < PASSWORD_MIN_LENGTH)
            return FieldStatus.PasswordTooShort
        if (password.length > PASSWORD_MAX_LENGTH)
            return FieldStatus.PasswordTooLong

        // Length is already within 8..64 here, so the regex mainly adds the character rule: at
        // least one digit, lowercase letter, uppercase letter and listed symbol. "Abcdefg1" fails
        // because it has no symbol.
        val patternWithLength = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%&()]).{$PASSWORD_MIN_LENGTH,$PASSWORD_MAX_LENGTH}$"
        if (!Regex(patternWithLength).matches(password)) {
            return FieldStatus.PasswordWrongStructure
        }
        return FieldStatus.Valid
    }
    fun isPatternMatched(password: String, pattern: String): Boolean {
        return Regex(pattern).matches(password)
    }
}
