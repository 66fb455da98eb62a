package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

/**
 * State for the Update Consents test screen.
 *
 * @property isLocationConsented Whether location consent is granted.
 * @property isAdsConsented Whether ads consent is granted.
 * @property isSoulConsented Whether SoUL consent is granted.
 * @property isSaleOfDataConsented Whether sale of data consent is granted.
 * @property isSensitiveDataConsented Whether sensitive data consent is granted.
 * @property submitState The current submit state.
 * @property submitError Optional error thrown during update.
 */
data class UpdateConsentsTestUiState(
    val isLocationConsented: Boolean = false,
    val isAdsConsented: Boolean = false,
    val isSoulConsented: Boolean = false,
    val isSaleOfDataConsented: Boolean = false,
    val isSensitiveDataConsented: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * Returns displayable submit message.
     */
    val submitMessage: String
        get() = submitState.name + " " + submitError?.message.orEmpty()
}
