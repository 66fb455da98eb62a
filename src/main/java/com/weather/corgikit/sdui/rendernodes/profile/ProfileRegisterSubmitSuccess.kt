/*
 * On a successful registration submit, this hides the loading indicator, shows a confirmation
 * snackbar, dismisses the modal and then clears the submit state; any other state changes nothing.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties

internal suspend fun handleSubmitSuccess(
    registerUiState: RegistrationUiState,
    modal: Modal,
    appSnackBar: AppSnackbar,
    registerViewModel: RegistrationViewModel
) {
    if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
        hideLoadingIndicator(modal)
        appSnackBar.show(
            SnackBarStyle.Feedback(
                ToastProperties(
                    mainText = "Profile:signupToastText",
                    leadingIcon = "checkmark--outline",
                    actionText = ""
                )
            )
        )
        modal.dismiss()
        // This runs last, after the UI steps, and the whole branch repeats whenever the state
        // still reads SUBMITTED_SUCCESS.
        registerViewModel.clearSubmitState()
    }
}
