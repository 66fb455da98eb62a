/*
 * Renders one routines activity row for a lazy-list index. It looks up the item, draws it in a row
 * with rounded corners and a background fill, and sends taps to the selection callback with that
 * item.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class ActivityItemContentLambda(
    private val items: List<RoutinesActivityItem>,
    private val onActivitySelected: (RoutinesActivityItem) -> Unit,
    private val rowBackground: Color
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must be inside items, or the lookup throws.
        val activity = items[index]
        RoutinesActivityRowItem(
            activity,
            { onActivitySelected(activity) },
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(rowBackground),
        )
    }
}
