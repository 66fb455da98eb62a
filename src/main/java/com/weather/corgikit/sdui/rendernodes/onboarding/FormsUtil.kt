/*
 * Validates sign-up and login form text and turns the results into error flags and message strings
 * for the UI. Small predicates test for a forbidden sequence, whitespace, letter case, digits,
 * special characters and length. The *ErrorResult builders run those predicates in a fixed order,
 * and the first match decides the message. The *ErrorState functions take the caller's current
 * flags and message and rerun a builder only when isValueChanged is true; otherwise they return
 * the caller's values unchanged. getErrorStringForUPSX maps ProfileException types from a profile
 * request to a message.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import android.util.Patterns
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.upsx.internal.repository.ProfileException
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * True when the input holds the two-character sequence "&#" anywhere; a lone & or # passes.
 */
fun doesContainTwoInvalidCharacter(input: String): Boolean {
    return input.contains("&#")
}

/**
 * Only a literal space counts, so a leading tab or newline does not make this true.
 */
fun isSpaceBeforeAfterInput(password: String): Boolean {
    return password.startsWith(" ") || password.endsWith(" ")
}

fun isPasswordLengthMoreThan64Char(password: String): Boolean {
    return password.length > 64
}

/**
 * A string has a lowercase letter exactly when uppercasing changes it, using the default locale:
 * "a1" becomes "A1" and returns true, while "123" is unchanged and returns false.
 */
fun isTextContainLowerCase(text: String): Boolean {
    if (text.isEmpty()) return false
    return text != text.uppercase(Locale.getDefault())
}

fun isTextContainUpperCase(text: String): Boolean {
    if (text.isEmpty()) return false
    return text != text.lowercase(Locale.getDefault())
}

fun isUpperLowerCase(password: String): Boolean {
    return isTextContainLowerCase(password) && isTextContainUpperCase(password)
}

/**
 * Stops at the first digit found; Char.isDigit accepts any Unicode decimal digit, not only 0-9.
 */
fun isContainDigit(password: String): Boolean {
    for (i in 0 until password.length) {
        if (password[i].isDigit()) {
            return true
        }
    }
    return false
}

/**
 * Compiles the pattern on every call, and matches() must cover the whole input, not just a part of
 * it.
 */
fun isMatching(regex: String, password: CharSequence): Boolean {
    val pattern: Pattern = Pattern.compile(regex)
    val matcher: Matcher = pattern.matcher(password)
    return matcher.matches()
}

/**
 * The lookahead needs at least one of the listed symbols somewhere, and ".+" then matches the
 * whole non-empty string: "Abc1" fails and "Abc1!" passes.
 */
fun isOneSpecialCharacter(password: String): Boolean {
    return isMatching("^(?=.*[-+_!@#\$%^&*.,?]).+\$", password)
}

/**
 * trim() removes all whitespace, so an empty string, spaces or a tab alone all count as only
 * space.
 */
fun isOnlySpace(input: String): Boolean {
    return input.trim().isEmpty()
}

/**
 * Requires mixed case, a digit and one listed symbol but checks no length, so "Ab1!" returns true.
 */
fun isValidPassword(password: String): Boolean {
    return isUpperLowerCase(password) && isContainDigit(password) && isOneSpecialCharacter(password)
}

fun isPasswordError(
    password: String,
    passwordEmptyErrorText: String = "",
    passwordLengthMessage: String = "",
    passwordNumericInclusion: String = "",
): Pair<Boolean, String> {
    // The first matching branch wins: "" gives the empty text, "abc1" (4 chars) gives the length
    // text, "abcdefgh" gives the numeric text, and "abcdefg1" gives no error.
    return when {
        password.isEmpty() -> Pair(true, passwordEmptyErrorText)
        password.length < 8 -> Pair(true, passwordLengthMessage)
        !isContainDigit(password) -> Pair(true, passwordNumericInclusion)
        else -> Pair(false, "")
    }
}

fun isFirstNameError(firstName: String, errorMessage: String = ""): Pair<Boolean, String> {
    return if (firstName.isEmpty()) {
        Pair(true, errorMessage)
    } else {
        Pair(false, "")
    }
}

fun isValidEmail(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

fun isValidFirstName(firstName: String): Boolean {
    return firstName.trim().isNotEmpty()
}

fun isEmailError(
    email: String,
    emailEmptyErrorText: String = "",
    emailIncorrectnessMessage: String = "",
): Pair<Boolean, String> {
    return when {
        email.isEmpty() -> Pair(true, emailEmptyErrorText)
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> Pair(
            true,
            emailIncorrectnessMessage
        )
        else -> Pair(false, "")
    }
}

fun firstNameErrorState(it: String, firstNameErrorText: String): Pair<Boolean, String> {
    // isFirstnameErrorResult skips empty input, so an empty name falls through to isValidFirstName
    // and gets the empty-name literal. A valid name returns false together with the caller's text.
    val result = isFirstnameErrorResult(it)
    when {
        result.isError -> return Pair(true, result.errorMessage)
        !isValidFirstName(it) -> return Pair(true,"Profile:firstNameEmptyError")
        else -> return Pair(false,firstNameErrorText)
    }
}

fun emailErrorState(
    isValueChanged: Boolean,
    registerUiState: RegistrationUiState,
    isErrorState: Boolean,
    isEmailError: Boolean,
    emailError:String,
    errorMessage: ErrorMessagesSignUp
): Pair<Pair<Boolean,Boolean>, String> {
    var isErrorState1 = isErrorState
    var isEmailError1 = isEmailError
    var emailError1 = emailError
    // Without a change, the caller's flags and message come back as they were.
    if (isValueChanged) {
        val result = isEmailErrorResult(registerUiState.emailAddress)
        // Marked as an email error up front, and only the valid branch clears it; that branch
        // leaves the previous message in place.
        isEmailError1 = true
        when {
            result.isError -> {
                isErrorState1 = true
                emailError1 = result.errorMessage
            }
            registerUiState.emailAddress.isEmpty() -> {
                isErrorState1 = true
                emailError1 = errorMessage.emailEmptyErrorText
            }
            isValidEmail(registerUiState.emailAddress) -> {
                isErrorState1 = false
                isEmailError1 = false
            }
            else -> {
                isErrorState1 = true
                emailError1 = errorMessage.emailIncorrectnessMessage
            }
        }
    }
    // The outer pair holds (isErrorState, isEmailError), and the second element is the message.
    return Pair(Pair(isErrorState1, isEmailError1),emailError1)
}

fun isEmailErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null
): ErrorResult {
    // Empty input returns the no-error default, so callers must check for emptiness themselves.
    if (input.isNotEmpty()) {
        when {
            doesContainTwoInvalidCharacter(input) -> {
                return ErrorResult(
                    isError = true,
                    errorMessage = invalidCharacterText?: "Profile:generalInvalidCharacterErrorText"
                )
            }

            // Tested before the edge-space check, so "  " gets the spaces-only message rather than
            // the invalid-email one.
            isOnlySpace(input) -> {
                return ErrorResult(
                    isError = true,
                    errorMessage = spaceOnlyErrorText?: "Profile:inputOnlySpacesErrorText"
                )
            }

            isSpaceBeforeAfterInput(input) -> {
                return ErrorResult(
                    isError = true,
                    errorMessage = "Profile:invalidEmail"
                )
            }
        }
    }
    return ErrorResult()
}

fun isFirstnameErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null
): ErrorResult {
    if (input.isNotEmpty()) {
        when {
            doesContainTwoInvalidCharacter(input) -> {
                return ErrorResult(
                    isError = true,
                    errorMessage = invalidCharacterText?: "Profile:generalInvalidCharacterErrorText"
                )
            }
            isOnlySpace(input) -> {
                return ErrorResult(
                    isError = true,
                    errorMessage = spaceOnlyErrorText?: "Profile:inputOnlySpacesErrorText"
                )
            }
        }
    }
    return ErrorResult()
}

fun isPasswordErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null
): ErrorResult {
    // Order decides the message: a 70-character password ending in a space reports as too long,
    // not as a trailing-space error.
    if (input.isNotEmpty()) {
        when {
            doesContainTwoInvalidCharacter(input) ->
                return ErrorResult(
                    isError = true,
                    errorMessage = invalidCharacterText ?: "Profile:generalInvalidCharacterErrorText"
                )

            isOnlySpace(input) ->
                return ErrorResult(
                    isError = true,
                    errorMessage = spaceOnlyErrorText ?: "Profile:inputOnlySpacesErrorText"
                )

            isPasswordLengthMoreThan64Char(input) ->
                return ErrorResult(
                    isError = true,
                    errorMessage = "Profile:passwordTooLong"
                )

            isSpaceBeforeAfterInput(input) ->
                return ErrorResult(
                    isError = true,
                    errorMessage = "Profile:leadingOrTrailingWhiteSpaceErrorText"
                )
        }
    }
    return ErrorResult()
}

/**
 * Two exception types share the duplicate-account text; any other type, or any other Throwable,
 * falls to the generic literal.
 */
fun getErrorStringForUPSX(result: Throwable, errorMessage: ErrorMessagesSignUp): String {
    return when {
        result is ProfileException && result.type == ProfileException.Type.NotUniqueEmail ->
            errorMessage.duplicateAccountErrorMessage

        result is ProfileException && result.type == ProfileException.Type.AlreadyRegistered ->
            errorMessage.duplicateAccountErrorMessage

        result is ProfileException && result.type == ProfileException.Type.InvalidPassword ->
            "Profile:invalidPasswordTryAgin"

        result is ProfileException && result.type == ProfileException.Type.InvalidEmail ->
            errorMessage.emailIncorrectnessMessage

        result is ProfileException && result.type == ProfileException.Type.TooManyRequests ->
            "Profile:reachedDailyLimit"

        else -> "Profile:invalidTryAgain"
    }
}

fun validateLoginErrorState(
    isValueChanged: Boolean,
    text: String,
    isErrorState: Boolean,
    isErrorVisible: Boolean,
    errorMessage: String,
    blankErrorText: String,
): ErrorResult {
    var isErrorState1 = isErrorState
    var isErrorVisible1 = isErrorVisible
    var errorText = errorMessage
    if (isValueChanged) {
        // Applies the password checks with their default messages to whatever field text is passed
        // in.
        val result =
            isPasswordErrorResult(text)
        when {
            result.isError -> {
                isErrorState1 = true
                isErrorVisible1 = true
                errorText = result.errorMessage
            }

            // Reached only when the builder found nothing, which includes empty text because the
            // builder skips empty input.
            text.isEmpty() -> {
                isErrorState1 = true
                isErrorVisible1 = true
                errorText = blankErrorText
            }

            else -> {
                isErrorState1 = false
                isErrorVisible1 = false
            }
        }
    }

    // isError stays at its default of false, so callers read isErrorState and isErrorVisible
    // instead; on the valid path errorText keeps its previous value.
    return ErrorResult(errorMessage = errorText, isErrorState = isErrorState1, isErrorVisible = isErrorVisible1)
}
