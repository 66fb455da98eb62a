/*
 * Holds the one override flag shown by the diagnostics switch, off by default.
 */
package com.weather.corgikit.diagnostics.ui.viewmodeloverrides

data class ViewModelOverridesUiState(
    val overSubDetailsPageUiData: Boolean = false,
)
