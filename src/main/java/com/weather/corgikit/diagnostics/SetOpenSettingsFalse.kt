/*
 * Callback that writes false into the shared settings-open state; repeated calls leave it false.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.runtime.MutableState

/**
 * Closes the floating-window settings panel.
 */
private class SetOpenSettingsFalse(
    private val openSettings: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openSettings.value = false
    }
}
