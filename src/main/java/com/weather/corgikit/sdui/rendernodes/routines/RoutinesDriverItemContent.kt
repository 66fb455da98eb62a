/*
 * Renders the item at a given index as a RoutinesDriverCard constrained to cardWidth, called with
 * a lazy-list item scope and index.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class RoutinesDriverItemContent(
    private val items: List<Any?>,
    private val cardWidth: Dp
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not a RoutineDriverItemData.
        RoutinesDriverCard(
            data = items[index] as RoutineDriverItemData,
            modifier = Modifier.width(cardWidth)
        )
    }
}
