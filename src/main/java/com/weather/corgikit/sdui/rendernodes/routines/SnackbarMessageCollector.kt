/*
 * Collects string messages and shows each non-blank one as a snackbar, suspending until that
 * snackbar is dismissed.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

private class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            snackbarHostState.showSnackbar(value)
        }
    }
}
