package com.weather.corgikit.ui.impl.onboarding

/**
 * Error state information for the onboarding UI.
 *
 * @param isError Whether an error occurred.
 * @param errorMessage The error message body.
 * @param isErrorState Whether the error state is active.
 * @param isErrorVisible Whether the error is visible.
 */
data class ErrorResult(
    val isError: Boolean = false,
    val errorMessage: String = "",
    val isErrorState: Boolean = false,
    val isErrorVisible: Boolean = false
)
