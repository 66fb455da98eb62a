/*
 * Search state carrying a message and a location-permission flag alongside the shared text,
 * placeholder and focus-callback flag.
 */
package com.weather.corgikit.sdui.rendernodes.locationsearch

/**
 * Unlike LocationAdded and ShowResults, disableFocusChangeCallback has no default value here, so
 * callers must always pass it.
 */
data class NoSearch(
    override val searchString: String,
    val message: String,
    override val disableFocusChangeCallback: Boolean,
    val hasLocationPermission: Boolean,
    override val placeholder: String
) : LocationSearchUiState {
    override fun toggleDisableFocusChangeCallback(disable: Boolean): LocationSearchUiState = copy(disableFocusChangeCallback = disable)
    override fun updateSearchString(searchString: String): LocationSearchUiState = copy(searchString = searchString)
}
