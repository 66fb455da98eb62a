/*
 * Previews three place search pieces: the empty-results message, the use-current-location callout
 * with a no-op tap, and a Column of stacked result rows. Each PlaceSearchResult takes a name, a
 * region line, a drawable resource id for its icon and a click lambda.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun previewNoResults() {
    NoPlaceSearchResults("No results")
}

@Preview
@Composable
internal fun previewUseCurrentLocationCallout() {
    UseCurrentLocationCallout(
        "Use current location", {}
    )
}

@Preview
@Composable
internal fun previewPlaceSearchResults() {
    Column {
        PlaceSearchResultRow(
            PlaceSearchResult(
                "Atlanta",
                "Georgia, United States",
                com.weather.corgikit.R.drawable.ic_location,
                {}
            )
        )
        // The airplane drawable distinguishes this airport result from the plain city row above
        // it.
        PlaceSearchResultRow(
            PlaceSearchResult(
                "Atlanta Airport (ATL)",
                "Georgia, United States",
                com.weather.corgikit.R.drawable.ic_airplane,
                {}
            )
        )
        // Same name as the first row but a different region, with isSaved set to true so the saved
        // state sits beside unsaved rows.
        PlaceSearchResultRow(
            PlaceSearchResult(
                "Atlanta",
                "Texas, United States",
                com.weather.corgikit.R.drawable.ic_location,
                {},
                isSaved = true
            )
        )
    }
}
