/*
 * Holds a test screen's list of alert subscriptions with its submit state and error, starting
 * empty and NOT_SUBMITTED.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.AlertSubscription

data class AlertsListTestUiState(
    val alerts: List<AlertSubscription> = emptyList(),
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * Puts the state name, then the error message if there is one.
     */
    val submitMessage: String
        get() = "${submitState.name} ${submitError?.message ?: ""}"
}
