/*
 * Wraps a mutable string state as a callback that overwrites the stored search option.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.runtime.MutableState

/**
 * Updates search option state.
 */
private class SearchOptionSetter(
    private val searchOption: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchOption.value = it
    }
}
