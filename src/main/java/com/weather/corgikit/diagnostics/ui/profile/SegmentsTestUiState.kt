/*
 * Holds segment values to save, keys to remove, and the outcome of submitting them.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.model.SegmentValue

data class SegmentsTestUiState(
    val itemsToSave: List<SegmentValue> = emptyList(),
    val itemKeysToRemove: List<String> = emptyList(),
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val error: Throwable? = null
) {
    /**
     * Computed once at construction and ends with a trailing space when error is null.
     */
    val message = "$submitState ${error?.message ?: ""}"
}
