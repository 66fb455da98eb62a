/*
 * Holds a validation outcome: an error flag, a message string, and separate error-state and
 * visibility flags for the UI.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

data class ErrorResult(
    val isError: Boolean = false,
    val errorMessage: String = "",
    val isErrorState: Boolean = false,
    val isErrorVisible: Boolean = false,
)
