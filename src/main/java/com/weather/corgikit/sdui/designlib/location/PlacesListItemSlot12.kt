/*
 * Renders one row of a lazy places list: the item at the given index, labelled with the
 * current-location text and followed by a divider.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PlacesListItemSlot12(
    private val items: List<LocationDisplayItem>,
    private val texts: LocationSelectionTexts,
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, or the lookup throws.
        val item = items[index]
        LocationListItem(
            item,
            texts.currentLocationLabel,
            { onLocationSelected(item) }
        )
        ListDivider()
    }
}
