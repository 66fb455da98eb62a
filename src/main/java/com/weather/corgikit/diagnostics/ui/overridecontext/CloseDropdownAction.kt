/*
 * A callback that collapses a dropdown by writing false to its shared expanded state.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class CloseDropdownAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
    }
}
