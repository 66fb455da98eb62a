/*
 * A menu-item callback that closes the dropdown, then records option as the pending override
 * without calling any override callback.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class SelectEnumValueAction(
    private val option: Enum<*>,
    private val isExpanded: MutableState<Boolean>,
    private val overrideValue: MutableState<Enum<*>?>
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
        overrideValue.value = option
    }
}
