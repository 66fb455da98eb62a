/*
 * A callback that hides a dropdown by setting its shared expanded state to false.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class CollapseDropdownAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
    }
}
