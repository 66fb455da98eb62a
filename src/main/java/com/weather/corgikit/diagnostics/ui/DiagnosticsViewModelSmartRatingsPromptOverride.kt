/*
 * Turns the smart ratings prompt override on or off in the stored Diagnostics, writing it from the
 * view model's coroutine scope.
 */
package com.weather.corgikit.diagnostics.ui

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.launch

internal fun DiagnosticsViewModel.setSmartRatingsPromptOverride(enabled: Boolean) {
    // The launch returns at once, so the write may finish after this call, and it is cancelled
    // along with the view model.
    viewModelScope.launch {
        repo.write { withSmartRatingsPromptOverride(enabled, it) }
    }
}

private fun withSmartRatingsPromptOverride(smartRatingsPromptOverride: Boolean, it: Diagnostics): Diagnostics =
    it.copy(isSmartRatingsPromptOverrideEnabled = smartRatingsPromptOverride)
