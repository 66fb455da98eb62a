/*
 * Models the result of validating one form field: Success, or an Invalid subtype carrying two
 * string resource ids, one for the visible error and one for the accessibility announcement. Most
 * cases are singleton objects. IsBlank is a class because its visible text depends on which field
 * was empty. FormViewModel reads both ids from a validator's result and stores them on the
 * TextField.
 */
package com.weather.Weather.settings.account

import com.weather.Weather.R

sealed class FieldStatus {
    abstract class Invalid(errorString: Int, errorStringAnnouncement: Int) : FieldStatus() {
        /**
         * Open so that IsBlank can change the visible text while keeping the announcement id
         * passed to the constructor.
         */
        open val errorStringId = errorString
        val errorStringAnnouncementId: Int = errorStringAnnouncement
    }

    object WrongStructure : Invalid(R.string.password_hint_text, R.string.password_hint_text_announcement)
    object LeadingOrTrailingSpaces :
        Invalid(R.string.sign_up_password_has_leading_or_trailing_space,
            R.string.sign_up_password_has_leading_or_trailing_space)

    object IllegalCharacterPair :
        Invalid(R.string.sign_up_password_invalid_char_combo, R.string.sign_up_password_invalid_char_combo)

    object TooShort : Invalid(R.string.password_hint_text,R.string.password_hint_text_announcement)

    object TooLong : Invalid(R.string.sign_up_password_too_long, R.string.sign_up_password_too_long)

    object DoNotMatch : Invalid(R.string.sign_up_password_do_not_match, R.string.sign_up_password_do_not_match)

    object ShouldNotMatch: Invalid(R.string.password_same, R.string.password_same)

    object Success : FieldStatus()

    class IsBlank(val fieldName: FieldName) :
        Invalid(R.string.sign_up_password_required_error_text, R.string.sign_up_password_required_error_text) {
        /**
         * Only CONFIRM_PASSWORD gets the confirm-specific text. Every other field,
         * CURRENT_PASSWORD included, gets the generic required message.
         */
        override val errorStringId: Int
            get() = if (fieldName == FieldName.CONFIRM_PASSWORD) R.string.sign_up_confirm_password_required_error_text else R.string.sign_up_password_required_error_text
    }

    object InvalidNameSubstring :
        Invalid(R.string.first_name_invalid_input_combination_text, R.string.first_name_invalid_input_combination_text)

    object NameError : Invalid(R.string.sign_up_first_name_error_text,R.string.sign_up_first_name_error_text)

    object EmailRequired : Invalid(R.string.sign_up_email_required_error_text,R.string.sign_up_email_required_error_text)
    object EmailInvalid :
        Invalid(R.string.sign_up_email_error_text,R.string.sign_up_email_error_text)

    object EmailsDoNotMatch :
        Invalid(R.string.sign_up_emails_do_not_match,R.string.sign_up_emails_do_not_match)
}
