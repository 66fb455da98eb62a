/*
 * Holds the device-address test screen's coordinate text and submission outcome; both coordinates
 * start as "0.0".
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState

data class UpdateDeviceAddressTestUiState(
    val lat: String = "0.0",
    val lon: String = "0.0",
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val submitError: Throwable? = null
) {
    /**
     * Joins the state name and error message with a space, so with no error it reads e.g.
     * "NOT_SUBMITTED ".
     */
    val submitMessage: String get() {
        return "${submitState.name} ${submitError?.message ?: ""}"
    }
}
