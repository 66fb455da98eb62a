/*
 * Hides the modal's loading indicator whenever the registration state holds a submit error, and
 * otherwise does nothing.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.designlib.globals.Modal

internal suspend fun profileRegisterHideOnSubmitError(
    registerUiState: RegistrationUiState,
    modal: Modal
) {
    if (registerUiState.submitError != null) {
        hideLoadingIndicator(modal)
    }
}
