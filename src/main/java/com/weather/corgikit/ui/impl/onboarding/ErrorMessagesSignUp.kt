/*
 * Groups nine sign-up error strings covering empty fields, password rules, an invalid email and
 * duplicate accounts, each defaulting to a Profile-prefixed key.
 */
package com.weather.corgikit.ui.impl.onboarding

/**
 * The empty-email and empty-password defaults have the same values as blankEmailErrorText and
 * blankPasswordErrorText in ErrorMessages, so both classes use the same key unless one is
 * overridden.
 */
data class ErrorMessagesSignUp(
    val emailEmptyErrorText: String = "Profile:enterEmail",
    val passwordLengthMessageText: String = "Profile:passwordLengthMessage",
    val passwordEmptyErrorTextValue: String = "Profile:enterPassword",
    val passwordNumericInclusionText: String = "Profile:passwordNumericInclusion",
    val emailIncorrectnessMessage: String = "Profile:invalidEmail",
    val duplicateAccountErrorMessage: String = "Profile:duplicateEmailError",
    val duplicateAccountGoToProfileErrorMessage: String = "Profile:duplicateEmailGoToProfileError",
    val passwordSpecialCharacterPhraseText: String = "Profile:passwordSpecialCharacterPhrase",
    val passwordLowerAndUpperCasesInclusionText: String = "Profile:passwordLowerAndUpperCasesInclusion",
)
