/*
 * Holds the loaded entitlements, submit state and last error for an entitlements test screen; the
 * defaults describe an empty, unsubmitted state.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.Entitlement

data class EntitlementsTestUiState(
    val entitlements: List<Entitlement> = emptyList(),
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val error: Throwable? = null
)
