/*
 * Mutable state for one form text field: text, cursor, edit and validation flags, an error string
 * resource, and a validator that yields an Invalid status or null.
 */
package com.weather.Weather.settings.account

import androidx.annotation.StringRes

data class TextField(
    @StringRes var errorMessage: Int? = null,
    @StringRes var errorMessageAnnouncement: Int? = null,
    var text: String = "",
    var cursorPosition: Int = text.length,
    var inEdit: Boolean = false,
    var validityChange: ValidityChange = ValidityChange.NONE,
    var edited: Boolean = false,
    var validated: Boolean = false,
    val name: FieldName,
    val validator: (String) -> FieldStatus.Invalid?,
) {
    fun reset() {
        errorMessage = null
        text = ""
        // Runs after text is cleared, so the cursor lands at 0.
        cursorPosition = text.length
        inEdit = false
        validityChange = ValidityChange.NONE
        edited = false
        validated = false
    }
}
