/*
 * Callback that writes true into the shared settings-open state; the matching false setter resets
 * it.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.runtime.MutableState

/**
 * Opens the floating-window settings panel.
 */
private class SetOpenSettingsTrue(
    private val openSettings: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openSettings.value = true
    }
}
