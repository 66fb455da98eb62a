/*
 * Hides the modal's loading indicator once the registration state carries any non-null submit
 * error.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.designlib.globals.Modal

internal suspend fun hideLoadingOnSubmitError(
    registerUiState: RegistrationUiState,
    modal: Modal
) {
    if (registerUiState.submitError != null) {
        hideLoadingIndicator(modal)
    }
}
