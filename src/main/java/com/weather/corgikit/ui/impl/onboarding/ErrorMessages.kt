/*
 * Groups seven error-text strings, one for each failure case such as a blank email or too many
 * failed attempts, each defaulting to a Profile-prefixed key.
 */
package com.weather.corgikit.ui.impl.onboarding

/**
 * As a data class, any single text can be replaced through named arguments or copy while the other
 * defaults stay.
 */
data class ErrorMessages(
    val blankEmailErrorText: String = "Profile:enterEmail",
    val blankPasswordErrorText: String = "Profile:enterPassword",
    val emailPasswordNotCorrectErrorText: String = "Profile:emailOrPasswordNoLookRight",
    val generalErrorText: String = "Profile:generalErrorText",
    val generalInvalidCharacterErrorText: String = "Profile:generalInvalidCharacterErrorText",
    val inputOnlySpacesErrorText: String = "Profile:inputOnlySpacesErrorText",
    val tooManyFailedErrorText: String = "Profile:tooManyFailedErrorText",
)
