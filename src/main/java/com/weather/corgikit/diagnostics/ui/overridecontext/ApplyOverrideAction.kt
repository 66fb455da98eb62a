/*
 * A callback that hands the currently held override value, which may be null, to onValueOverride.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class ApplyOverrideAction(
    private val onValueOverride: (Enum<*>?) -> Unit,
    private val overrideValue: MutableState<Enum<*>?>
) : () -> Unit {
    override fun invoke() {
        onValueOverride(overrideValue.value)
    }
}
