/*
 * A callback that first clears the override by passing null to onValueOverride, then preselects
 * value in the local override state.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class ResetAndSelectAction(
    private val onValueOverride: (Enum<*>?) -> Unit,
    private val value: Enum<*>,
    private val overrideValue: MutableState<Enum<*>?>
) : () -> Unit {
    override fun invoke() {
        onValueOverride(null)
        overrideValue.value = value
    }
}
