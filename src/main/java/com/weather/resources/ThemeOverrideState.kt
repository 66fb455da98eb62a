/*
 * Process-wide holder of the theme override, starting at System; toggle and reset write it, and
 * collectors of override see each change.
 */
package com.weather.resources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ThemeOverrideState {
    private val _override = MutableStateFlow(ThemeOverrideMode.System)
    val override: StateFlow<ThemeOverrideMode> = _override.asStateFlow()

    /**
     * From System it flips away from the theme now shown, so dark gives ForceLight; a forced mode
     * just swaps, so System returns only through reset.
     */
    fun toggle(currentlyDark: Boolean) {
        _override.value = when (_override.value) {
            ThemeOverrideMode.System -> if (currentlyDark) ThemeOverrideMode.ForceLight else ThemeOverrideMode.ForceDark
            ThemeOverrideMode.ForceDark -> ThemeOverrideMode.ForceLight
            ThemeOverrideMode.ForceLight -> ThemeOverrideMode.ForceDark
        }
    }

    fun reset() {
        _override.value = ThemeOverrideMode.System
    }
}
