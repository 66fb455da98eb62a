/*
 * Draws the places-list row for one index: the matching item, shown with the current-location
 * label, with tapping reporting that item to onLocationSelected.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PlacesListItemSlot4(
    private val items: List<LocationDisplayItem>,
    private val texts: LocationSelectionTexts,
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        LocationListItem(
            item,
            texts.currentLocationLabel,
            { onLocationSelected(item) }
        )
        // Every row gets a divider, including the last one.
        ListDivider()
    }
}
