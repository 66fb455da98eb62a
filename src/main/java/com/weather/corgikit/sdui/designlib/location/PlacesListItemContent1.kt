package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The selection lambda captures the item read for this index, so a tap reports that item, not a
 * later lookup.
 */
class PlacesListItemContent1(
    private val items: List<LocationDisplayItem>,
    private val texts: LocationSelectionTexts,
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
) {
    // Lazy list row: the location at the given index followed by a divider.
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        LocationListItem(
            item,
            texts.currentLocationLabel,
            { onLocationSelected(item) },
        )
        ListDivider()
    }
}
