/*
 * Holds the inputs and submit outcome of an alert add-or-update test screen as an immutable value
 * that callers change by copying.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.AlertType

data class AddOrUpdateAlertTestUiState(
    // alert parameters
    val alertId: String? = null,
    val type: AlertType = AlertType.EXTREME_HEAT,
    val locationLatLon: String = "0.00,0.00",
    val locationIsFollowMe: Boolean = false,
    // submit state
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable?  = null
) {
    /**
     * Puts the state name, a space, then any error message, so no error gives e.g. "CANCELED "
     * with a trailing space.
     */
    val submitMessage: String
        get() = "${submitState.name} ${submitError?.message ?: ""}"
}
