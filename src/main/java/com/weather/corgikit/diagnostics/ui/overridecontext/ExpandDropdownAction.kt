/*
 * A callback that shows a dropdown by setting its shared expanded state to true.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class ExpandDropdownAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = true
    }
}
