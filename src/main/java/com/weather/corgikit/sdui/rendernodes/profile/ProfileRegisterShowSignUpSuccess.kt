/*
 * Handles a successful submit: it hides the loading indicator, shows a checkmark feedback toast,
 * dismisses the modal and, for new social-login registrations, asks for marketing preferences.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties

internal suspend fun profileRegisterShowSignUpSuccess(
    registerUiState: RegistrationUiState,
    modal: Modal,
    appSnackBar: AppSnackbar,
    modalBackgroundColor: Color,
    registerViewModel: RegistrationViewModel
) {
    if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
        hideLoadingIndicator(modal)
        appSnackBar.show(
            SnackBarStyle.Feedback(
                ToastProperties(
                    mainText = "Profile:signupToastText",
                    leadingIcon = "checkmark--outline",
                )
            )
        )
        modal.dismiss()
        if (registerUiState.isSocialLogin && registerUiState.isNewRegistration) {
            // This runs after the dismiss call and uses the same modal.
            modal.showSaveMarketingPreference(modalBackgroundColor)
        }
        // The submit state is cleared only after every success step has run.
        registerViewModel.clearSubmitState()
    }
}
