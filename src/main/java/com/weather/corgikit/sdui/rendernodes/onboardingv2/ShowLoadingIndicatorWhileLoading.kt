/*
 * Shows the modal's loading indicator when the registration state switches to loading, through an
 * effect keyed on isLoading.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.showLoadingIndicator

/**
 * Shows the loading indicator when [RegistrationUiState.isLoading] is true.
 */
@Composable
private fun ShowLoadingIndicatorWhileLoading(
    registerUiState: RegistrationUiState,
    modal: Modal,
) {
    LaunchedEffect(registerUiState.isLoading) {
        // Only a change to true acts; a change to false neither shows nor hides anything here.
        if (registerUiState.isLoading) {
            showLoadingIndicator(modal)
        }
    }
}
