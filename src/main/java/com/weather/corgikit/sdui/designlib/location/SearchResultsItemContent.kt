/*
 * Adds a clickable row to a lazy list for each search result, and passes the tapped item to the
 * caller's callback.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Item content for search results.
 */
internal fun LazyListScope.SearchResultsItemContent(
    items: List<LocationDisplayItem>,
    onLocationSelected: (LocationDisplayItem) -> Unit
) {
    items(items) { item ->
        LocationListItem(
            item = item,
            showDescription = "",
            onClick = { onLocationSelected(item) }
        )
        // Each row is followed by its own divider, so the last row has one too.
        ListDivider()
    }
}
