/*
 * Previews the full PlacesSearchScreen in a 390 by 844 dp frame with a background. Every variant
 * starts from fakeData() and changes fields through copy, so each differs from the base only in
 * the fields it names. One adds a current location card and empties savedPlaces; another sets the
 * header action text and replaces alertMessage with a composable lambda that renders underlined
 * localized text.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

/**
 * Preview: Places Search complete screen.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun PlacesSearchScreenEmptyPreview() {
    PlacesSearchScreen(fakeData())
}

/**
 * Preview: Places Search complete screen with current location card.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun PlacesSearchScreenWithLocationPreview() {
    // persistentListOf() with no elements gives an empty immutable list, so this preview shows the
    // location card with no saved places.
    PlacesSearchScreen(
        fakeData().copy(
            currentLocation = CurrentLocationCardData(
                title = "Atlanta",
                onClick = {},
                subtitle = "Georgia, United States"
            ),
            savedPlaces = persistentListOf()
        )
    )
}

/**
 * Preview: Places Search complete screen with "Edit" action in header.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 844)
@Composable
private fun PlacesSearchScreenEditActionPreview() {
    // The underline comes from the TextDecoration in the style, while underline is passed as
    // false.
    PlacesSearchScreen(
        fakeData().copy(
            myPlacesActionText = "Edit",
            alertMessage = {
                LocalizedText(
                    text = "Manage notifications",
                    style = AppTheme.typography.bodySRegular.copy(textDecoration = TextDecoration.Underline),
                    color = appColors.panther,
                    underline = false
                )
            }
        )
    )
}
