/*
 * Hides the modal's loading indicator when a registration submit error appears.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator

/**
 * Hides the loading indicator once the registration submission has failed.
 */
@Composable
private fun HideLoadingOnSubmitError(
    registerUiState: RegistrationUiState,
    modal: Modal,
) {
    // Keyed on submitError: each change to a different non-null error hides the loader again, and
    // a change to null does nothing.
    LaunchedEffect(registerUiState.submitError) {
        if (registerUiState.submitError != null) {
            hideLoadingIndicator(modal)
        }
    }
}
