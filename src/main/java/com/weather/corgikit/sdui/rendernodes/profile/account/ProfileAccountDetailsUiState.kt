/*
 * Immutable account-details form state: text fields default to empty strings, submitState to
 * NOT_SUBMITTED and submitError to null, so a bare constructor gives a blank form.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

data class ProfileAccountDetailsUiState(
    val firstName: String = "",
    val email: String = "",
    val passwordCurrent: String = "",
    val gender: String = "",
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null,
    val topNavTitleKey: String = "",
) {
}
