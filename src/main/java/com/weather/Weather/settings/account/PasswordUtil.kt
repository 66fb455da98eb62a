package com.weather.Weather.settings.account

object PasswordUtil {

    // Checks a new password for blankness, surrounding spaces, the "&#" pair, length (8 to 64)
    // and the required digit, lower case, upper case and special character.
    fun getPasswordStatus(password: String, fieldNameForErrorMessage: FieldName = FieldName.PASSWORD): FieldStatus {
        return when {
            password.isBlank() -> FieldStatus.IsBlank(fieldNameForErrorMessage)
            // Order decides the reported error: blank before spaces, and "&#" before length, so
            // "&#a" gives IllegalCharacterPair, not TooShort.
            password.trim().length != password.length -> FieldStatus.LeadingOrTrailingSpaces
            password.contains("&#") -> FieldStatus.IllegalCharacterPair
            password.length < 8 -> FieldStatus.TooShort
            password.length > 64 -> FieldStatus.TooLong
            // Length is already 8 to 64 here; a special outside !@#$%&(), as in "Abcdefg1*", gives
            // WrongStructure.
            Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\$%&()]).{8,64}\$").matches(password) -> FieldStatus.Success
            else -> FieldStatus.WrongStructure
        }
    }

    /**
     * Only blankness is checked.
     */
    fun getBlankPasswordStatus(password: String, fieldName: FieldName = FieldName.PASSWORD): FieldStatus {
        return when {
            password.isBlank() -> FieldStatus.IsBlank(fieldName)
            else -> FieldStatus.Success
        }
    }
}
