/*
 * Previews PlacesSearchField empty and unfocused, filled with text and focused, and empty with a
 * long Spanish placeholder. Every callback is a no-op, so typing, focus changes and close never
 * change the query; each preview stays fixed at the text it was given.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PlacesSearchFieldEmptyPreview() {
    // An empty query with showBack false shows the placeholder in its resting state.
    PlacesSearchField(
        query = "",
        onQueryChange = {},
        placeholder = "Search address, city, or ZIP code",
        showBack = false,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear"
    )
}

@Preview
@Composable
private fun PlacesSearchFieldWithTextPreview() {
    // showBack true together with filled text shows the active search state.
    PlacesSearchField(
        query = "Atlanta",
        onQueryChange = {},
        placeholder = "Search address, city, or ZIP code",
        showBack = true,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear"
    )
}

@Preview
@Composable
private fun PlacesSearchFieldSpanishPreview() {
    // Only the placeholder is Spanish; the accessibility labels stay in English.
    PlacesSearchField(
        query = "",
        onQueryChange = {},
        placeholder = "Buscar dirección, ciudad o código postal en cualquier país del mundo",
        showBack = false,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear"
    )
}
