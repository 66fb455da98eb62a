/*
 * Builds one places-list row from the item at the given index, using the current-location label
 * text and a trailing divider.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PlacesListItemSlot8(
    private val items: List<LocationDisplayItem>,
    private val texts: LocationSelectionTexts,
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The click lambda captures this row's item, so the callback receives the tapped location.
        LocationListItem(
            item,
            texts.currentLocationLabel,
            { onLocationSelected(item) }
        )
        ListDivider()
    }
}
