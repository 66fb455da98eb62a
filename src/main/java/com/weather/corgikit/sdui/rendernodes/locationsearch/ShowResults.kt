/*
 * Search state holding the searched text and the list of results to show for it.
 */
package com.weather.corgikit.sdui.rendernodes.locationsearch

data class ShowResults(
    override val searchString: String,
    val searchResults: List<LocationSearchResult>,
    override val placeholder: String,
    override val disableFocusChangeCallback: Boolean = false
): LocationSearchUiState {
    /**
     * copy keeps searchResults as it is, so toggling the flag or editing the text does not clear
     * the list.
     */
    override fun toggleDisableFocusChangeCallback(disable: Boolean): LocationSearchUiState = copy(disableFocusChangeCallback = disable)
    override fun updateSearchString(searchString: String): LocationSearchUiState = copy(searchString = searchString)
}
