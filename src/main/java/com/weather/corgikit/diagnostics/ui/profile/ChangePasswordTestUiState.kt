/*
 * Holds the current and new passwords typed on a test screen, both starting empty, plus the submit
 * outcome.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

data class ChangePasswordTestUiState(
    val currentPassword: String = "",
    val newPassword: String = "",
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    val submitMessage: String
        get() = "${submitState.name} ${submitError?.message ?: ""}"
}
