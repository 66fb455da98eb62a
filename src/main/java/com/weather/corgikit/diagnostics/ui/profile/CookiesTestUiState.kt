/*
 * Holds the cookies, submit state and optional submit error for a cookies test screen, and turns
 * them into one status line.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.Cookies

data class CookiesTestUiState(
    val cookies: Cookies = Cookies("", "", "", ""),
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * Joins the state name and the error message with a space, so with no error the text ends in a
     * space, e.g. "NOT_SUBMITTED ".
     */
    fun getSubmitMessage(): String {
        return "${submitState.name} ${submitError?.message ?: ""}"
    }
}
