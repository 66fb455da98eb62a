/*
 * Shows the modal's loading indicator only while the registration state reports loading; otherwise
 * it does nothing.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.designlib.globals.Modal

internal suspend fun showLoadingIfRegistering(
    registerUiState: RegistrationUiState,
    modal: Modal
) {
    if (registerUiState.isLoading) {
        showLoadingIndicator(modal)
    }
}
