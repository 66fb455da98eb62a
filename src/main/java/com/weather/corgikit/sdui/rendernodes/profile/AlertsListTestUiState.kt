/*
 * Holds alert subscriptions with their submit status and error.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.upsx.model.AlertSubscription

data class AlertsListTestUiState(
    val alerts: List<AlertSubscription> = listOf(),
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {

    /**
     * Joins the state name and error message with a space. With no error the result is
     * "NOT_SUBMITTED " with a trailing space.
     */
    fun getSubmitMessage() : String = "${submitState.name} ${submitError?.message.orEmpty()}"
}
