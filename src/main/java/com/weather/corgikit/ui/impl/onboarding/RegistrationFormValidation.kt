/*
 * Validation helpers for the onboarding sign-up and login fields, each returning an error flag and
 * the message to show. Small character checks (case, digit, special character, surrounding spaces,
 * length) feed the larger validators. The three *ErrorResult screens reject "&#", space-only input
 * and some space or length cases, and pass empty input through as NO_ERROR. The field-level
 * functions then add emptiness and format checks, returning either caller-supplied texts or fixed
 * "Profile:" strings. getErrorStringForUPSX maps ProfileException types from the profile
 * repository to such messages.
 */
package com.weather.corgikit.ui.impl.onboarding

import android.util.Patterns
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.upsx.internal.repository.ProfileException
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Inputs longer than this get "Profile:passwordTooLong" from isPasswordErrorResult or
 * passwordBlurError.
 */
private const val MAX_PASSWORD_LENGTH = 64
private const val MIN_PASSWORD_LENGTH = 8

/**
 * Checks only character classes, not length or spaces. For example, "Abcdef1!" passes, while
 * "abcdef1!" fails for lack of an uppercase letter.
 */
internal fun isValidPassword(password: String): Boolean {
    return isUpperLowerCase(password) &&
        isContainDigit(password) &&
        isOneSpecialCharacter(password)
}

internal fun isUpperLowerCase(password: String): Boolean {
    return isTextContainLowerCase(password) && isTextContainUpperCase(password)
}

internal fun isSpaceBeforeAfterInput(password: String): Boolean {
    return password.startsWith(" ") || password.endsWith(" ")
}

internal fun isOnlySpace(input: String): Boolean {
    return input.trim().isEmpty()
}

internal fun isPasswordLengthMoreThan64Char(password: String): Boolean {
    return password.length > MAX_PASSWORD_LENGTH
}

/**
 * Detects uppercase by comparing the text with its lowercased copy, which differs only if some
 * character changes. "abc1" gives false and "aBc" gives true. Empty input is false, and the
 * default locale is used.
 */
internal fun isTextContainUpperCase(text: String): Boolean {
    return if (text.isNotEmpty()) {
        text != text.lowercase(Locale.getDefault())
    } else {
        false
    }
}

/**
 * Mirror of isTextContainUpperCase: the text differs from its uppercased copy only if it holds a
 * lowercase letter.
 */
internal fun isTextContainLowerCase(text: String): Boolean {
    return if (text.isNotEmpty()) {
        text != text.uppercase(Locale.getDefault())
    } else {
        false
    }
}

/**
 * Char.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
 */
internal fun isContainDigit(password: String): Boolean {
    for (element in password) {
        if (element.isDigit()) {
            return true
        }
    }
    return false
}

/**
 * The lookahead needs one listed character anywhere, and ".+" needs non-empty input. Because "."
 * skips line terminators, input containing a newline fails.
 */
internal fun isOneSpecialCharacter(password: String): Boolean {
    val pattern = "^(?=.*[-+_!@#\$%^&*.,?]).+$" // Allowable special characters: -+_!@#$%^&*.,?
    return isMatching(pattern, password)
}

/**
 * Compiles the pattern on each call, and matches() must cover the whole input, not a substring.
 */
internal fun isMatching(regex: String, password: CharSequence): Boolean {
    val pattern: Pattern = Pattern.compile(regex)
    val matcher: Matcher = pattern.matcher(password)
    return matcher.matches()
}

// Returns error state and related error message
internal fun emailErrorState(
    isValueChanged: Boolean,
    registerUiState: RegistrationUiState,
    isErrorState: Boolean,
    isEmailError: Boolean,
    emailError: String,
    errorMessage: ErrorMessagesSignUp,
): Pair<Pair<Boolean, Boolean>, String> {
    // Working copies of the incoming state. When isValueChanged is false, all three are returned
    // unchanged.
    var isErrorState1 = isErrorState
    var isEmailError1 = isEmailError
    var emailError1 = emailError
    if (isValueChanged) {
        val emailInputErrorResult = isEmailErrorResult(registerUiState.emailAddress)
        isEmailError1 = true
        if (emailInputErrorResult.isError) {
            emailError1 = emailInputErrorResult.errorMessage
            isErrorState1 = true
        } else if (registerUiState.emailAddress.isEmpty()) {
            emailError1 = errorMessage.emailEmptyErrorText
            isErrorState1 = true
        } else if (isValidEmail(registerUiState.emailAddress)) {
            // The previous emailError1 text is kept here; only the two flags are cleared.
            isErrorState1 = false
            isEmailError1 = false
        } else {
            emailError1 = errorMessage.emailIncorrectnessMessage
            isErrorState1 = true
        }
    }
    return (Pair(Pair(isErrorState1, isEmailError1), emailError1))
}

// Returns the error state and related error message
internal fun firstNameErrorState(
    it: String,
    firstNameErrorText: String,
): Pair<Boolean, String> {
    // Screening runs first, so "  " gets the space-only message. Empty input passes the screen but
    // fails isValidFirstName. Valid input returns false with the supplied text.
    val firstNameErrorResult = isFirstnameErrorResult(it)
    if (firstNameErrorResult.isError) {
        return Pair(true, firstNameErrorResult.errorMessage)
    }
    if (!isValidFirstName(it)) {
        return Pair(true, "Profile:firstNameEmptyError")
    }
    return Pair(false, firstNameErrorText)
}

/**
 * Checks emptiness only, so " " counts as valid here, unlike in firstNameErrorState.
 */
internal fun isFirstNameError(firstName: String, errorMessage: String = ""): Pair<Boolean, String> {
    return when {
        firstName.isEmpty() -> {
            Pair(true, errorMessage)
        }

        else -> {
            Pair(false, "")
        }
    }
}

internal fun isEmailError(
    email: String,
    emailEmptyErrorText: String = "",
    emailIncorrectnessMessage: String = "",
): Pair<Boolean, String> {
    // Branches are tried in order, so empty input gets the empty text, not the format text.
    return when {
        email.isEmpty() -> {
            Pair(true, emailEmptyErrorText)
        }

        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
            Pair(true, emailIncorrectnessMessage)
        }

        else -> {
            Pair(false, "")
        }
    }
}

internal fun isValidEmail(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

internal fun isValidFirstName(firstName: String): Boolean {
    return firstName.trim().isNotEmpty()
}

internal fun isPasswordError(
    password: String,
    passwordEmptyErrorText: String = "",
    passwordLengthMessage: String = "",
    passwordNumericInclusion: String = "",
): Pair<Boolean, String> {
    // The order is: empty, shorter than 8, no digit. "abc" gets the length text and "abcdefgh" the
    // numeric text. Case, special characters and the 64 limit are not checked.
    return when {
        password.isEmpty() -> {
            Pair(true, passwordEmptyErrorText)
        }

        password.length < 8 -> {
            Pair(true, passwordLengthMessage)
        }

        !isContainDigit(password) -> {
            Pair(true, passwordNumericInclusion)
        }

        else -> {
            Pair(false, "")
        }
    }
}

/**
 * Called when the password field loses focus.
 *
 * @param password String
 * @param emptyErrorText String
 * @return the error message to show, or null if the password is valid
 */
internal fun passwordBlurError(
    password: String,
    emptyErrorText: String,
): String? {
    // Screening comes first, so "&#" or space-only input reports those messages. Empty input
    // passes the screen and returns emptyErrorText. "Password1!" passes every check and yields
    // null.
    val errorScenario = isPasswordErrorResult(password)
    if (errorScenario.isError) {
        return errorScenario.errorMessage
    }
    if (password.isEmpty()) {
        return emptyErrorText
    }
    if (isSpaceBeforeAfterInput(password)) {
        return "Profile:leadingOrTrailingWhiteSpaceErrorText"
    }
    // For example, "Ab1!" has every character class but is only 4 long, so it returns the invalid
    // message.
    if (!isValidPassword(password) || password.length < MIN_PASSWORD_LENGTH) {
        return "Profile:invalidPasswordTryAgin"
    }
    if (isPasswordLengthMoreThan64Char(password)) {
        return "Profile:passwordTooLong"
    }
    return null
}

// Returns error state and related error message
internal fun validateLoginErrorState(
    isValueChanged: Boolean,
    text: String,
    isErrorState: Boolean,
    isErrorVisible: Boolean,
    errorMessage: String,
    blankErrorText: String,
): ErrorResult {
    // Same state pattern as emailErrorState, but with no format check. A non-empty password that
    // passes the screen clears both flags and keeps the old message.
    var isErrorState1 = isErrorState
    var isPasswordError1 = isErrorVisible
    var errorMessage1 = errorMessage
    if (isValueChanged) {
        val loginPasswordError = isPasswordErrorResult(text)
        isPasswordError1 = true
        if (loginPasswordError.isError) {
            errorMessage1 = loginPasswordError.errorMessage
            isErrorState1 = true
        } else if (text.isEmpty()) {
            isErrorState1 = true
            errorMessage1 = blankErrorText
        } else {
            isErrorState1 = false
            isPasswordError1 = false
        }
    }
    return ErrorResult(
        errorMessage = errorMessage1,
        isErrorState = isErrorState1,
        isErrorVisible = isPasswordError1,
    )
}

// Returns ErrorResult state and related error message
internal fun isEmailErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null,
): ErrorResult {
    // Empty input is NO_ERROR so callers report emptiness with their own text. Only this screen
    // rejects leading or trailing spaces, with "Profile:invalidEmail".
    return when {
        input.isEmpty() -> {
            NO_ERROR
        }

        doesContainTwoInvalidCharacter(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = invalidCharacterText ?: "Profile:generalInvalidCharacterErrorText",
            )
        }

        isOnlySpace(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = spaceOnlyErrorText ?: "Profile:inputOnlySpacesErrorText",
            )
        }

        isSpaceBeforeAfterInput(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = "Profile:invalidEmail",
            )
        }

        else -> {
            NO_ERROR
        }
    }
}

// Returns ErrorResult state and related error message
internal fun isFirstnameErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null,
): ErrorResult {
    // Like the email screen but without the surrounding-space check, so " Ann" passes.
    return when {
        input.isEmpty() -> {
            NO_ERROR
        }

        doesContainTwoInvalidCharacter(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = invalidCharacterText ?: "Profile:generalInvalidCharacterErrorText",
            )
        }

        isOnlySpace(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = spaceOnlyErrorText ?: "Profile:inputOnlySpacesErrorText",
            )
        }

        else -> {
            NO_ERROR
        }
    }
}

internal fun isPasswordErrorResult(
    input: String,
    invalidCharacterText: String? = null,
    spaceOnlyErrorText: String? = null,
): ErrorResult {
    // Length is checked before spaces, so a 65-character input with a leading space gets
    // "Profile:passwordTooLong".
    return when {
        input.isEmpty() -> {
            NO_ERROR
        }

        doesContainTwoInvalidCharacter(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = invalidCharacterText ?: "Profile:generalInvalidCharacterErrorText",
            )
        }

        isOnlySpace(input) -> {
            ErrorResult(
                isError = true,
                errorMessage = spaceOnlyErrorText ?: "Profile:inputOnlySpacesErrorText",
            )
        }

        isPasswordLengthMoreThan64Char(input) -> {
            ErrorResult(isError = true, errorMessage = "Profile:passwordTooLong")
        }

        isSpaceBeforeAfterInput(input) -> {
            ErrorResult(isError = true, errorMessage = "Profile:leadingOrTrailingWhiteSpaceErrorText")
        }

        else -> {
            NO_ERROR
        }
    }
}

// Rejects input containing the character-reference prefix "&#"
internal fun doesContainTwoInvalidCharacter(input: String): Boolean {
    // Any occurrence counts, e.g. "ab&#1".
    return input.contains("&#")
}

/**
 * Shared no-error result returned by the three screening functions.
 */
private val NO_ERROR = ErrorResult(isError = false, errorMessage = "")

/**
 * Only a ProfileException of one of the five listed types gets a specific message, and
 * NotUniqueEmail and AlreadyRegistered share the duplicate-account text. Any other Throwable or
 * type falls to "Profile:invalidTryAgain".
 */
internal fun getErrorStringForUPSX(
    result: Throwable,
    errorMessage: ErrorMessagesSignUp,
): String =
    when {
        result is ProfileException &&
            result.type ==
            ProfileException.Type.NotUniqueEmail -> errorMessage.duplicateAccountErrorMessage
        result is ProfileException &&
            result.type ==
            ProfileException.Type.AlreadyRegistered -> errorMessage.duplicateAccountErrorMessage
        result is ProfileException &&
            result.type ==
            ProfileException.Type.InvalidPassword -> "Profile:invalidPasswordTryAgin"
        result is ProfileException &&
            result.type ==
            ProfileException.Type.InvalidEmail -> errorMessage.emailIncorrectnessMessage
        result is ProfileException &&
            result.type ==
            ProfileException.Type.TooManyRequests -> "Profile:reachedDailyLimit"

        else -> "Profile:invalidTryAgain"
    }
