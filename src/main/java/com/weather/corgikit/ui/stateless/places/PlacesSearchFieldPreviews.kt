/*
 * Previews PlacesSearchField empty and unfocused, filled with text and focused, and empty with a
 * long Spanish placeholder. Every callback is a no-op, so typing, focus changes and close never
 * change searchText; each preview stays fixed at the text it was given.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PlacesSearchFieldEmptyPreview() {
    // An empty searchText with shouldFocus false shows the placeholder in its resting state.
    PlacesSearchField(
        searchText = "",
        onSearchTextChange = {},
        placeholderText = "Search address, city, or ZIP code",
        shouldFocus = false,
        onFocusChange = {},
        onClose = {},
        backButtonA11y = "Back",
        closeButtonA11y = "Clear"
    )
}

@Preview
@Composable
private fun PlacesSearchFieldWithTextPreview() {
    // shouldFocus true together with filled text shows the active search state.
    PlacesSearchField(
        searchText = "Atlanta",
        onSearchTextChange = {},
        placeholderText = "Search address, city, or ZIP code",
        shouldFocus = true,
        onFocusChange = {},
        onClose = {},
        backButtonA11y = "Back",
        closeButtonA11y = "Clear"
    )
}

@Preview
@Composable
private fun PlacesSearchFieldSpanishPreview() {
    // Only the placeholder is Spanish; the accessibility labels stay in English.
    PlacesSearchField(
        searchText = "",
        onSearchTextChange = {},
        placeholderText = "Buscar dirección, ciudad o código postal en cualquier país del mundo",
        shouldFocus = false,
        onFocusChange = {},
        onClose = {},
        backButtonA11y = "Back",
        closeButtonA11y = "Clear"
    )
}
