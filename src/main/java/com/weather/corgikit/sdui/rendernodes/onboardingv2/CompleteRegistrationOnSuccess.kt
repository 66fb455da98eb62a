/*
 * Reacts to a successful registration submit by hiding the loader, closing the modal, notifying
 * the caller and clearing the submit state, in one effect keyed on that state.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator

/**
 * Dismisses the modal, fires the caller's completion callback, and resets the view model once the
 * registration submission has succeeded.
 */
@Composable
private fun CompleteRegistrationOnSuccess(
    registerUiState: RegistrationUiState,
    modal: Modal,
    onRegistrationComplete: () -> Unit,
    registrationViewModel: RegistrationViewModel,
) {
    // Reruns only when submitState changes, so recompositions with the same state don't repeat the
    // steps.
    LaunchedEffect(registerUiState.submitState) {
        if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            hideLoadingIndicator(modal)
            modal.dismiss()
            onRegistrationComplete()
            // Reset comes last, after the caller has been told.
            registrationViewModel.clearSubmitState()
        }
    }
}
