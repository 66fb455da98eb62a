/*
 * Holds the state of an app-partner editing screen: the editable partner list, whether a fetch
 * returned any stored partners, the save outcome and the last error.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.AppPartner

data class UpdateAppPartnersTestUiState(
    val partners: List<AppPartner> = emptyList(),
    val didPreviouslyStoreAppPartners: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val error: Throwable? = null,
) {
    /**
     * Computed once per instance, so every copy recomputes it; a null error shows up as the
     * literal text null.
     */
    val message: String = "$submitState ${error?.message}"
}
