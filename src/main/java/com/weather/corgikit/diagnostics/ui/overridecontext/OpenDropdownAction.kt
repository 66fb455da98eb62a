/*
 * A callback that opens a dropdown by writing true to its shared expanded state.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.MutableState

private class OpenDropdownAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = true
    }
}
