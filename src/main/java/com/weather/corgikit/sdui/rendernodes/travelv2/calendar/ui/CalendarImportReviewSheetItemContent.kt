/*
 * Draws one item of a lazy review list: the row at the given index, preceded by a separator unless
 * it is the first, with the inverse of isImporting passed on.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CalendarImportReviewSheetItemContent(
    private val items: List<ImportRowUi>,
    private val isImporting: Boolean,
    private val onToggle: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        if (index > 0) {
            RowSeparator()
        }
        ImportRow(
            item,
            index,
            index == 0,
            !isImporting,
            onToggle,
        )
    }
}
