/*
 * Contract shared by all search states: three read-only values, plus two updates that each return
 * a state instead of mutating one.
 */
package com.weather.corgikit.sdui.rendernodes.locationsearch

sealed interface LocationSearchUiState {
    val searchString: String
    val placeholder: String
    val disableFocusChangeCallback: Boolean
    fun toggleDisableFocusChangeCallback(disable: Boolean): LocationSearchUiState
    fun updateSearchString(searchString: String): LocationSearchUiState
}
