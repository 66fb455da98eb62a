/*
 * Renders one search-result row: the item at the given index, drawn with the search map marker and
 * followed by a divider.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SearchResultsItemSlot4(
    private val items: List<LocationDisplayItem>,
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, or the lookup throws.
        val item = items[index]
        // Tapping the row hands this item to onLocationSelected.
        LocationListItem(
            item,
            "",
            { onLocationSelected(item) },
            useSearchMapMarker = true
        )
        ListDivider()
    }
}
