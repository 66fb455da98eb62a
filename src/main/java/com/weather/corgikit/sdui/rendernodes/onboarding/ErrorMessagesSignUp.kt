/*
 * Holds nine sign-up error message strings, each defaulting to a "Profile:"-prefixed key, so any
 * field left unset keeps a usable value; the matching adapter reads and writes this shape as JSON.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

/**
 * The generateAdapter flag makes Moshi use a generated adapter for this class rather than
 * reflection.
 */
@JsonClass(generateAdapter = true)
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
