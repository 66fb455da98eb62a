/*
 * Models the result of validating one form field: either Valid, or an Invalid failure carrying two
 * string resource ids, one shown as error text and one exposed as the announcement text. Most
 * failures are singleton objects with fixed ids. Only the blank-password case is a class, because
 * the text it shows depends on which field was blank. Password validators return these values, and
 * the ids are read from errorStringId and errorStringAnnouncementId.
 */
package com.weather.Weather.settings.account.forms

import com.weather.Weather.R

/**
 * Status of an input field
 */
sealed class FieldStatus {
    object Valid : FieldStatus()
    /**
     * The getters are open so a subclass can compute the displayed id from its own state instead
     * of using the constructor value.
     */
    abstract class Invalid(
        private val errorString: Int,
        private val errorStringAnnouncement: Int
    ) : FieldStatus() {
        open val errorStringId: Int get() = errorString
        open val errorStringAnnouncementId: Int get() = errorStringAnnouncement
    }

    object PasswordWrongStructure:
        Invalid(R.string.password_hint_text,
            R.string.password_hint_text_announcement)

    object PasswordTooLong:
        Invalid(R.string.sign_up_password_too_long,
            R.string.sign_up_password_too_long)

    /**
     * Uses the same ids as PasswordWrongStructure, so a short password shows the same hint as one
     * missing a required character kind.
     */
    object PasswordTooShort:
        Invalid(R.string.password_hint_text,
            R.string.password_hint_text_announcement)

    object PasswordsDoNotMatch:
        Invalid(R.string.sign_up_password_do_not_match,
            R.string.sign_up_password_do_not_match)

    object PasswordsShouldNotMatch:
        Invalid(R.string.password_same, R.string.password_same)

    object InvalidNameSubstring:
        Invalid(R.string.first_name_invalid_input_combination_text,
            R.string.first_name_invalid_input_combination_text)

    object NameError:
        Invalid(R.string.sign_up_first_name_error_text,
            R.string.sign_up_first_name_error_text)

    object EmailRequired:
        Invalid(R.string.sign_up_email_required_error_text,
            R.string.sign_up_email_required_error_text)

    object EmailInvalid:
        Invalid(R.string.sign_up_email_error_text,
            R.string.sign_up_email_error_text)

    object EmailsDoNotMatch:
        Invalid(R.string.sign_up_emails_do_not_match,
            R.string.sign_up_emails_do_not_match)

    class PasswordIsBlank(val fieldName: FieldName):
        Invalid(R.string.sign_up_password_required_error_text,
            R.string.sign_up_password_required_error_text
        ) {
        // Only CONFIRM_PASSWORD switches to the confirm-specific text. Every other field,
        // CURRENT_PASSWORD included, keeps the generic required text. The announcement id is not
        // overridden and stays generic.
        override val errorStringId: Int get() = if (fieldName == FieldName.CONFIRM_PASSWORD) {
            R.string.sign_up_confirm_password_required_error_text
        } else {
            R.string.sign_up_password_required_error_text
        }
    }

    object IllegalCharacterPair:
        Invalid(R.string.sign_up_password_invalid_char_combo,
            R.string.sign_up_password_invalid_char_combo)

    object LeadingOrTrailingSpaces:
        Invalid(R.string.sign_up_password_has_leading_or_trailing_space,
            R.string.sign_up_password_has_leading_or_trailing_space)
}
