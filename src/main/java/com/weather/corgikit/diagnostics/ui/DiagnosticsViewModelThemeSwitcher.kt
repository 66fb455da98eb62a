/*
 * Stores whether the theme switcher is enabled in Diagnostics, and when it is disabled also clears
 * any theme override.
 */
package com.weather.corgikit.diagnostics.ui

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.resources.ThemeOverrideState
import kotlinx.coroutines.launch

internal fun DiagnosticsViewModel.setThemeSwitcherEnabled(enabled: Boolean) {
    viewModelScope.launch {
        repo.write { withThemeSwitcherEnabled(enabled, it) }
        // This runs after the write in the same coroutine, so the reset follows the stored flag;
        // enabling leaves the current override untouched.
        if (!enabled) ThemeOverrideState.reset()
    }
}

private fun withThemeSwitcherEnabled(enabled: Boolean, it: Diagnostics): Diagnostics =
    it.copy(isThemeSwitcherEnabled = enabled)
