/*
 * Immutable search-box state holding the current text and placeholder; each update returns a new
 * copy instead of changing this instance.
 */
package com.weather.corgikit.sdui.rendernodes.locationsearch

data class LocationAdded (
    override val searchString: String,
    override val placeholder: String,
    override val disableFocusChangeCallback: Boolean = false
): LocationSearchUiState {
    /**
     * Only the flag changes, so searchString and placeholder carry over unchanged.
     */
    override fun toggleDisableFocusChangeCallback(disable: Boolean): LocationSearchUiState = copy(disableFocusChangeCallback = disable)
    override fun updateSearchString(searchString: String): LocationSearchUiState = copy(searchString = searchString)
}
