/*
 * Immutable state for a preferences-update test form: two text fields, boolean toggles and the
 * submit result with any error.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

data class UpdatePreferencesTestUiState(
    val locale: String = "",
    val units: String = "",
    val isNycSelected: Boolean = false,
    val isMumbaiSelected: Boolean = false,
    val isWindSelected: Boolean = false,
    val isPollenSelected: Boolean = false,
    val isHumiditySelected: Boolean = false,
    val isVideoAutoplayEnabled: Boolean = false,
    val isBreakingNewsAutoplayEnabled: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * Joins the state name and the error message with a space; with no error, the defaults give
     * "NOT_SUBMITTED " with a trailing space.
     */
    val submitMessage: String
        get() = "${submitState.name} ${submitError?.message.orEmpty()}"
    }
