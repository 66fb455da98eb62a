package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

/**
 * Holds UI state for the reauthorize test: the entered password and the submission outcome.
 *
 * @property password The password input provided by the user.
 */
public data class ReauthorizeTestUiState(
    val password: String = "",
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {

    /**
     * With no error or a null message, this ends in a space, e.g. "NOT_SUBMITTED ".
     */
    public val submitMessage: String
        get() = "${submitState.name} ${submitError?.message ?: ""}"
}
