/*
 * Immutable state for a profile-update test form: five text fields plus the submit result and any
 * error.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

data class UpdateProfileTestUiState(
    val birthYear: String = "",
    val firstName: String = "",
    val emailAddress: String = "",
    val gender: String = "",
    val userId: String = "",
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * A null error or null message adds nothing after the separating space.
     */
    val submitMessage: String
        get() = "${submitState.name} ${submitError?.message.orEmpty()}"
    }
